/*
 * Parcelable Gson model that holds two lists of Session for a schedule: the sessions as sent and a
 * merged list under mergedSessions. Both lists are written with writeTypedList and rebuilt with
 * Session.CREATOR, in the same order, sessions first.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SchedulePerformance implements Parcelable {

    public static final Parcelable.Creator<SchedulePerformance> CREATOR = new Parcelable.Creator<SchedulePerformance>() {
        @Override
        public SchedulePerformance createFromParcel(Parcel source) {
            return new SchedulePerformance(source);
        }

        @Override
        public SchedulePerformance[] newArray(int size) {
            return new SchedulePerformance[size];
        }
    };
    /**
     * Both lists start empty, so a payload missing either key still leaves a non-null list after
     * parsing.
     */
    @SerializedName("sessions")
    @Expose
    public List<Session> sessions = new ArrayList<>();
    @SerializedName("mergedSessions")
    @Expose
    public List<Session> mergedSessions = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.sessions);
        dest.writeTypedList(this.mergedSessions);
    }

    public SchedulePerformance() {
    }

    /**
     * The order here must mirror writeToParcel; a list written as null is restored as null, not
     * empty.
     */
    protected SchedulePerformance(Parcel in) {
        this.sessions = in.createTypedArrayList(Session.CREATOR);
        this.mergedSessions = in.createTypedArrayList(Session.CREATOR);
    }
}
