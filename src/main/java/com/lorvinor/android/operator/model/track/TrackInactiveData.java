/*
 * Gson-mapped payload listing the tracked cars and the tracked drivers as two separate arrays.
 * Getters and setters hand over the arrays themselves, and either one may be null when its key is
 * absent.
 */
package com.lorvinor.android.operator.model.track;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

public class TrackInactiveData {

    @SerializedName("trackCars")
    FleetCar[] trackCars;

    @SerializedName("trackDrivers")
    FleetDriver[] trackDrivers;

    public FleetCar[] getTrackCars() {
        return trackCars;
    }

    public FleetDriver[] getTrackDrivers() {
        return trackDrivers;
    }

    public void setTrackCars(final FleetCar[] trackCars) {
        this.trackCars = trackCars;
    }

    public void setTrackDrivers(final FleetDriver[] trackDrivers) {
        this.trackDrivers = trackDrivers;
    }
}
