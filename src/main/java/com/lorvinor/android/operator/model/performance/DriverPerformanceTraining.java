/*
 * Response whose "data" object Gson reads into a list of DriverTrainingData entries and a
 * totalProgress number, next to the fields inherited from BaseResponseModel.
 */
package com.lorvinor.android.operator.model.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.performance.training.DriverTrainingData;

import java.util.ArrayList;

public class DriverPerformanceTraining extends BaseResponseModel{
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Non-static inner class, so building a Data by hand needs an enclosing
     * DriverPerformanceTraining instance, as in outer.new Data().
     */
    public class Data {
        @Expose
        @SerializedName("listOfTraining")
        public ArrayList<DriverTrainingData> listOfTraining;
        @Expose
        @SerializedName("totalProgress")
        public Integer totalProgress;


    }
}
