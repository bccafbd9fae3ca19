/*
 * Parcelable Gson model of one resource attached to a schedule, made of a value string and a type
 * string. writeToParcel and the Parcel constructor must handle the two strings in the same order,
 * value first and then type, or they swap on restore.
 */
package com.lorvinor.android.operator.model.duty.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource implements Parcelable {

    public static final Parcelable.Creator<Resource> CREATOR = new Parcelable.Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel source) {
            return new Resource(source);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
    @SerializedName("resourceValue")
    @Expose
    public String resourceValue;
    @SerializedName("resourceType")
    @Expose
    public String resourceType;

    /**
     * True only when resourceType equals "driver" ignoring case, so "Driver" also counts; a null
     * type gives false because equalsIgnoreCase(null) returns false.
     */
    public boolean isDriver() {
        return "driver".equalsIgnoreCase(resourceType) ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceValue);
        dest.writeString(this.resourceType);
    }

    public Resource() {
    }

    protected Resource(Parcel in) {
        this.resourceValue = in.readString();
        this.resourceType = in.readString();
    }
}
