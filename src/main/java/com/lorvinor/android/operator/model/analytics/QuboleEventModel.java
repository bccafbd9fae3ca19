/*
 * Request body for one named analytics event: an identifier, the event name, and a string map that
 * Gson writes as a nested JSON object.
 */
package com.lorvinor.android.operator.model.analytics;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseRequestModel;

import java.util.Map;

public class QuboleEventModel extends BaseRequestModel {
    @SerializedName("identifier")
    public String identifier;

    @SerializedName("eventName")
    public String eventName;

    @SerializedName("eventValue")
    public Map<String, String> eventValue;
}
