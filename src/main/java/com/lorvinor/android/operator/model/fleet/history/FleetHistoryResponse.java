/*
 * Gson mapping of the fleet history reply: the "data" object holds drivers and cars in maps keyed
 * by string, and each entry pairs the fleet driver or car with an activeStartDate string.
 */
package com.lorvinor.android.operator.model.fleet.history;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

import java.util.Map;

/**
 * This class represents fleet history response.
 */

public class FleetHistoryResponse extends BaseResponseModel {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("drivers")
        public Map<String, Driver> drivers;
        @SerializedName("cars")
        public Map<String, Car> cars;

        public static class Driver {
            @SerializedName("activeStartDate")
            public String activeStartDate;
            @SerializedName("driver")
            public FleetDriver driver;
        }

        public static class Car {
            @SerializedName("activeStartDate")
            public String activeStartDate;
            @SerializedName("car")
            public FleetCar car;
        }
    }
}
