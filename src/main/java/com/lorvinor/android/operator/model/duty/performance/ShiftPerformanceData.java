/*
 * Bundles a car, the actual and proxy drivers, a schedule and its session performance into one
 * Parcelable so the set can pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel is read back by position.
 */
package com.lorvinor.android.operator.model.duty.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvinor.android.operator.model.duty.search.response.Schedule;
import com.lorvinor.android.operator.model.duty.search.response.Session;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

public class ShiftPerformanceData implements Parcelable {
    public FleetCar car;
    public FleetDriver actualDriver;
    public FleetDriver proxyDriver;
    public Schedule schedule;
    public Session performanceData;

    public ShiftPerformanceData(FleetCar car, FleetDriver actualDriver, FleetDriver proxyDriver, Schedule schedule, Session performanceData) {
        this.car = car;
        this.actualDriver = actualDriver;
        this.proxyDriver = proxyDriver;
        this.schedule = schedule;
        this.performanceData = performanceData;
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable records a null marker for a null field and readParcelable restores
        // null, so any of the five fields may be absent.
        dest.writeParcelable(this.car, flags);
        dest.writeParcelable(this.actualDriver, flags);
        dest.writeParcelable(this.proxyDriver, flags);
        dest.writeParcelable(this.schedule, flags);
        dest.writeParcelable(this.performanceData, flags);
    }

    protected ShiftPerformanceData(Parcel in) {
        // Reads in the order written: car, actual driver, proxy driver, schedule, session. Each
        // read passes the declared type's class loader so the nested Parcelable's class can be
        // found; swapping two lines would hand one type's bytes to another type's creator.
        this.car = in.readParcelable(FleetCar.class.getClassLoader());
        this.actualDriver = in.readParcelable(FleetDriver.class.getClassLoader());
        this.proxyDriver = in.readParcelable(FleetDriver.class.getClassLoader());
        this.schedule = in.readParcelable(Schedule.class.getClassLoader());
        this.performanceData = in.readParcelable(Session.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<ShiftPerformanceData> CREATOR = new Parcelable.Creator<ShiftPerformanceData>() {
        @Override
        public ShiftPerformanceData createFromParcel(Parcel source) {
            return new ShiftPerformanceData(source);
        }

        @Override
        public ShiftPerformanceData[] newArray(int size) {
            return new ShiftPerformanceData[size];
        }
    };
}
