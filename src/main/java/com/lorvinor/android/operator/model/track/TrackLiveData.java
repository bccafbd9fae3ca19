/*
 * Holds one tracked car's live state as mapped by Gson and passes it between Android components as
 * a Parcelable. Eight fields (id, license number, model, type, the two status strings, driver and
 * location) go through writeToParcel and the Parcel constructor in one fixed order. CREATOR
 * rebuilds single instances and arrays from that stream. The isEmpty flag is set only through its
 * own constructor and is not parcelled.
 */
package com.lorvinor.android.operator.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

public class TrackLiveData implements Parcelable {

    /**
     * Not written to the parcel, so an instance recreated from a Parcel always has it false,
     * whatever the sender held.
     */
    public boolean isEmpty;

    /**
     * Builds a placeholder whose mapped fields stay at their defaults: id is 0 and every reference
     * field is null.
     */
    public TrackLiveData(final boolean isEmpty) {
        this.isEmpty = isEmpty;
    }


    @SerializedName("id")
    int id;

    @SerializedName("licenseNumber")
    String licenseNumber;

    @SerializedName("model")
    String model;

    @SerializedName("type")
    String type;

    @SerializedName("driverStatus")
    String driverStatus;

    @SerializedName("bookingStatus")
    String bookingStatus;

    @SerializedName("driver")
    FleetDriver driver;

    @SerializedName("location")
    TrackCarLocation location;

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public FleetDriver getDriver() {
        return driver;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public int getId() {
        return id;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public TrackCarLocation getLocation() {
        return location;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public void setBookingStatus(final String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setDriver(final FleetDriver driver) {
        this.driver = driver;
    }

    public void setDriverStatus(final String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setLicenseNumber(final String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setLocation(final TrackCarLocation location) {
        this.location = location;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Null fields are concatenated as the text null, so partly filled records still print.
     */
    @Override
    public String toString() {
        return "id: " + id + " licenseNumber: " + licenseNumber + " model: " + model + " type: " + type
               + " driverStatus: " + driverStatus + " bookingStatus: " + bookingStatus + " driver: " + driver
               + " location: " + location;
    }

    /**
     * Write order must match the Parcel constructor's read order exactly; strings carry no names
     * in the parcel, so swapping two writeString calls would silently swap fields on the receiving
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.model);
        dest.writeString(this.type);
        dest.writeString(this.driverStatus);
        dest.writeString(this.bookingStatus);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.location, flags);
    }

    /**
     * Reads in the same order as writeToParcel; each nested Parcelable is read with its own
     * class's loader so that its type resolves.
     */
    protected TrackLiveData(Parcel in) {
        this.id = in.readInt();
        this.licenseNumber = in.readString();
        this.model = in.readString();
        this.type = in.readString();
        this.driverStatus = in.readString();
        this.bookingStatus = in.readString();
        this.driver = in.readParcelable(FleetDriver.class.getClassLoader());
        this.location = in.readParcelable(TrackCarLocation.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR to unparcel instances and to allocate
     * arrays of them.
     */
    public static final Parcelable.Creator<TrackLiveData> CREATOR = new Parcelable.Creator<TrackLiveData>() {
        @Override
        public TrackLiveData createFromParcel(Parcel source) {
            return new TrackLiveData(source);
        }

        @Override
        public TrackLiveData[] newArray(int size) {
            return new TrackLiveData[size];
        }
    };
}
