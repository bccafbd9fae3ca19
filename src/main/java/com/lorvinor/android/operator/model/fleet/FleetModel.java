/*
 * Wraps the fleet listing response: Gson fills data with driver and car lists plus a flag and URL
 * fields, and FleetModel with its Data can be passed through a Parcel. Parcelling carries only the
 * two lists, so after a round trip suvidhaAddCarDriverEnabled is false and the four URL fields are
 * null.
 */
package com.lorvinor.android.operator.model.fleet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FleetModel extends BaseResponseModel implements  Parcelable {

    public Data data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public FleetModel() {
    }

    protected FleetModel(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<FleetModel> CREATOR = new Creator<FleetModel>() {
        @Override
        public FleetModel createFromParcel(Parcel source) {
            return new FleetModel(source);
        }

        @Override
        public FleetModel[] newArray(int size) {
            return new FleetModel[size];
        }
    };



    public static class Data implements Parcelable{

        @SerializedName("fleetDrivers")
        public List<FleetDriver> fleetDrivers;

        @SerializedName("fleetCars")
        public List<FleetCar> fleetCars;

        @SerializedName("suvidhaAddCarDriverEnabled")
        public boolean suvidhaAddCarDriverEnabled;

        @SerializedName("suvidhaAddCarUrl")
        public String suvidhaAddCarUrl;

        @SerializedName("suvidhaAddDriverUrl")
        public String suvidhaAddDriverUrl;

        @SerializedName("suvidhaCarApplicationStatusUrl")
        public String suvidhaCarApplicationStatusUrl;

        @SerializedName("suvidhaDriverApplicationStatusUrl")
        public String suvidhaDriverApplicationStatusUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each element through writeValue, so every FleetDriver and FleetCar
            // goes through its own writeToParcel; the flag and URL fields are not written.
            dest.writeList(this.fleetDrivers);
            dest.writeList(this.fleetCars);
        }

        public Data() {
        }

        /**
         * readList appends to the fresh lists in the order written, using the given class loader
         * to find each element's CREATOR.
         */
        protected Data(Parcel in) {
            this.fleetDrivers = new ArrayList<FleetDriver>();
            in.readList(this.fleetDrivers, FleetDriver.class.getClassLoader());
            this.fleetCars = new ArrayList<FleetCar>();
            in.readList(this.fleetCars, FleetCar.class.getClassLoader());
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
