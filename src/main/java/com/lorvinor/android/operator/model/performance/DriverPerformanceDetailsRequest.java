/*
 * Request body naming a driver by sugar id and a time window from startTime to endTime, with each
 * field marked for Gson by @Expose.
 */
package com.lorvinor.android.operator.model.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverPerformanceDetailsRequest {
    @Expose
    @SerializedName("driverSugarId")
    public String driverSugarId;
    @Expose
    @SerializedName("startTime")
    public long startTime;
    @Expose
    @SerializedName("endTime")
    public long endTime;


}
