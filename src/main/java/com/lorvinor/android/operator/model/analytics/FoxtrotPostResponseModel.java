/*
 * Gson model for a batch upload reply: a numeric timestamp read from the timeStamp key, a status,
 * and success and failure counts.
 */
package com.lorvinor.android.operator.model.analytics;

import com.google.gson.annotations.SerializedName;

public class FoxtrotPostResponseModel {
    @SerializedName("timeStamp")
    public long timestamp;

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public Data data;

    /**
     * Shadows the package-level Data inside this file. The counts are 0 when their keys are
     * absent.
     */
    public class Data {
        @SerializedName("successCount")
        public int successCount;
        @SerializedName("failureCount")
        public int failureCount;
    }
}
