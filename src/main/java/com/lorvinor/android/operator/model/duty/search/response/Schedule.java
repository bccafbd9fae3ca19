/*
 * Parcelable Gson model of one schedule entry inside a Shift. It holds date and time bounds as
 * boxed Longs, the resources assigned to it, a recurrence string read from the JSON key rRule, an
 * id and a SchedulePerformance. It moves between Android components by Parcel and nests Resource
 * and SchedulePerformance through their own CREATORs.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Schedule implements Parcelable {

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
    @SerializedName("startDate")
    @Expose
    public Long startDate;
    @SerializedName("endDate")
    @Expose
    public Long endDate;
    @SerializedName("startTime")
    @Expose
    public Long startTime;
    @SerializedName("endTime")
    @Expose
    public Long endTime;
    @SerializedName("effectiveStartTime")
    @Expose
    public Long effectiveStartTime;
    @SerializedName("effectiveEndTime")
    @Expose
    public Long effectiveEndTime;
    /**
     * Starts empty so a payload without "resources" still yields a non-null list after Gson
     * parsing; a Parcel restore replaces it with whatever was written.
     */
    @SerializedName("resources")
    @Expose
    public List<Resource> resources = new ArrayList<>();
    @SerializedName("rRule")
    @Expose
    public String recurrence;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("schedulePerformance")
    @Expose
    public SchedulePerformance schedulePerformance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed field with its type, so a null Long or Integer round-trips as
        // null instead of failing on unboxing.
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.effectiveStartTime);
        dest.writeValue(this.effectiveEndTime);
        dest.writeTypedList(this.resources);
        dest.writeString(this.recurrence);
        dest.writeValue(this.id);
        dest.writeParcelable(this.schedulePerformance, flags);
    }

    public Schedule() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field in
     * one method without the other shifts every later read.
     */
    protected Schedule(Parcel in) {
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.effectiveStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.effectiveEndTime = (Long) in.readValue(Long.class.getClassLoader());
        // Rebuilds each element with Resource.CREATOR; a list written as null comes back null
        // rather than empty.
        this.resources = in.createTypedArrayList(Resource.CREATOR);
        this.recurrence = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null schedulePerformance survives the trip, because writeParcelable records the null
        // and readParcelable returns it.
        this.schedulePerformance = in.readParcelable(SchedulePerformance.class.getClassLoader());
    }
}
