package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event that shows a campaign and the attribute checks the event must pass. Stored as JSON in
 * the rules table and read back by InAppDatabaseHelper.
 */
public class Trigger {

    @SerializedName("event")
    private String event;
    @SerializedName("attributes")
    private List<Attribute> attributes;

    public String getEvent() {
        return event;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
