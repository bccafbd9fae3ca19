package com.lorvinor.android.operator.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Last known position of a tracked car.
 */
public class TrackCarLocation implements Parcelable {

    @SerializedName("lat")
    double lat;

    @SerializedName("lng")
    double lng;

    @Override
    public String toString() {
        return "lat: " + lat + " lng: " + lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    protected TrackCarLocation(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<TrackCarLocation> CREATOR = new Parcelable.Creator<TrackCarLocation>() {
        @Override
        public TrackCarLocation createFromParcel(Parcel source) {
            return new TrackCarLocation(source);
        }

        @Override
        public TrackCarLocation[] newArray(int size) {
            return new TrackCarLocation[size];
        }
    };
}
