/*
 * Request body for fleet history, filtering by driver ids and license numbers between startDate
 * and endDate, both sent as longs; Gson writes each field under its annotated name.
 */
package com.lorvinor.android.operator.model.fleet.history;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseRequestModel;

/**
 * This class represents fleet history request params.
 */

public class FleetHistoryRequest extends BaseRequestModel {
    @SerializedName("driverSugarIds")
    public String[] driverSugarIds;
    @SerializedName("licenseNumbers")
    public String[] licenseNumbers;
    @SerializedName("startDate")
    public long startDate;
    @SerializedName("endDate")
    public long endDate;
}
