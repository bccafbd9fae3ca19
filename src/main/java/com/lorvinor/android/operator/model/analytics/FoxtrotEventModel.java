package com.lorvinor.android.operator.model.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * One analytics event as posted to the Foxtrot endpoint: its name and its payload.
 */
public class FoxtrotEventModel {

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("data")
    private Data data;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
