/*
 * Gson model of the fleet section of a search response. Drivers and cars each sit in a map keyed
 * by a string from the JSON, and each entry pairs the wrapped FleetDriver or FleetCar with its
 * activeStartDate string.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

import java.util.Map;

public class Fleet {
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
