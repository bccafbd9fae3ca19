/*
 * Gson-mapped response carrying car performance figures under the "data" key, each kept as the
 * string the server sent.
 */
package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class CarPerformanceCard extends BaseResponseModel{

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Every metric is a String, so any numeric parsing or formatting is left to the code that
     * displays it.
     */
    public class Data {

        @Expose
        @SerializedName("carsDriven")
        public String carsDriven;
        @Expose
        @SerializedName("bookingsPerCar")
        public String bookingsPerCar;
        @Expose
        @SerializedName("kmsPerCar")
        public String kmsPerCar;
        @Expose
        @SerializedName("earningsPerCar")
        public String earningsPerCar;
        @Expose
        @SerializedName("lowCurrentBalanceCars")
        public String lowCurrentBalanceCars;
    }
}
