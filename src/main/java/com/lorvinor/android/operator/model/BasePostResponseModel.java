/*
 * Gson model for a post reply whose timestamp, status and data are each read as raw strings.
 */
package com.lorvinor.android.operator.model;

import com.google.gson.annotations.SerializedName;

public class BasePostResponseModel {
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public String data;
}
