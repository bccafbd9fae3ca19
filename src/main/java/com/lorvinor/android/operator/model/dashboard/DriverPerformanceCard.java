/*
 * Gson-mapped response with driver performance figures under "data": drivers logged in, average
 * and maximum score, login hours, bookings and cancellations per driver, and the count under
 * warning.
 */
package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class DriverPerformanceCard extends BaseResponseModel{

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * All seven values are Strings kept as sent; none is parsed here, so a null or non-numeric
     * value reaches the display code unchanged.
     */
    public class Data {

        @Expose
        @SerializedName("numDriversLoggedIn")
        public String numDriversLoggedIn;
        @Expose
        @SerializedName("currentAvgOlaScore")
        public String currentAvgOlaScore;
        @Expose
        @SerializedName("maxOlaScore")
        public String maxOlaScore;
        @Expose
        @SerializedName("loginHoursPerDriver")
        public String loginHoursPerDriver;
        @Expose
        @SerializedName("bookingsPerDriver")
        public String bookingsPerDriver;
        @Expose
        @SerializedName("cancellationsPerDriver")
        public String cancellationsPerDriver;

        @Expose
        @SerializedName("driversUnderWarning")
        public String driversUnderWarning;

    }
}
