/*
 * Parcelable Gson model of one driver session: from and to bounds, a driver id string, a ride
 * count and the actual session time, with every number a boxed Long.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Session implements Parcelable {

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
    @SerializedName("from")
    @Expose
    public Long from;
    @SerializedName("to")
    @Expose
    public Long to;
    @SerializedName("driverSugarId")
    @Expose
    public String driverSugarId;
    @SerializedName("rides")
    @Expose
    public Long rides;
    @SerializedName("actualSessionTime")
    @Expose
    public Long actualSessionTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in declaration order. Boxed Longs use writeValue so that null survives, and
     * driverSugarId uses writeString, which also keeps null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.from);
        dest.writeValue(this.to);
        dest.writeString(this.driverSugarId);
        dest.writeValue(this.rides);
        dest.writeValue(this.actualSessionTime);
    }

    public Session() {
    }

    /**
     * Each readValue cast to Long matches a Long written by writeValue at the same position;
     * reading out of order would hand a String to the cast and throw.
     */
    protected Session(Parcel in) {
        this.from = (Long) in.readValue(Long.class.getClassLoader());
        this.to = (Long) in.readValue(Long.class.getClassLoader());
        this.driverSugarId = in.readString();
        this.rides = (Long) in.readValue(Long.class.getClassLoader());
        this.actualSessionTime = (Long) in.readValue(Long.class.getClassLoader());
    }
}
