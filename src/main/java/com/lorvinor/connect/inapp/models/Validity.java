package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One period in which a campaign may be shown, from and to in epoch milliseconds.
 */
public class Validity {

    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
