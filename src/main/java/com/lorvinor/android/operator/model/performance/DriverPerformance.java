/*
 * Response body whose "data" key Gson reads into a list of FleetDriver entries, next to the fields
 * inherited from BaseResponseModel.
 */
package com.lorvinor.android.operator.model.performance;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

import java.util.ArrayList;

public class DriverPerformance extends BaseResponseModel {

    @SerializedName("data")
    public ArrayList<FleetDriver> data;

}
