/*
 * Response body whose "data" key Gson reads into a list of CarDetailedPerformance entries, next to
 * the fields inherited from BaseResponseModel.
 */
package com.lorvinor.android.operator.model.main.performance;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

import java.util.ArrayList;

public class CarPerformanceListResponse extends BaseResponseModel {

    @SerializedName("data")
    public ArrayList<CarDetailedPerformance> data;
}
