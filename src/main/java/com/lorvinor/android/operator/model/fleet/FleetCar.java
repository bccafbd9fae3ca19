/*
 * Parcelable Gson model of one fleet car, with nested PerformanceCar figures and a Message type.
 * Identity rests on the license number: equals and hashCode both ignore its case, and compareTo
 * orders cars by it case-insensitively with null numbers last. Cars without a number fall back to
 * the isEmpty flag for equality, and all of them hash to 0. Several constructors build partial
 * cars from a few fields, and a copy constructor clones another car. Parcel writes and reads run
 * in one fixed order that must stay matched.
 */
package com.lorvinor.android.operator.model.fleet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class FleetCar extends BaseResponseModel implements Comparable<FleetCar>, Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("sugarId")
    public String sugarId;
    @SerializedName("licenseNumber")
    public String licenseNumber;
    @SerializedName("model")
    public String model;
    @SerializedName("type")
    public String type;
    @SerializedName("categoryAliasName")
    public String categoryAliasName;
    @SerializedName("categoryDisplayName")
    public String categoryDisplayName;
    @SerializedName("state")
    public String state;
    @SerializedName("displayState")
    public String displayState;
    @SerializedName("createdAt")
    public Long createdAt;
    @SerializedName("updatedAt")
    public Long updatedAt;
    @SerializedName("performance")
    public PerformanceCar performance;
    /**
     * Has no JSON name. It is set through the boolean constructor, and equals compares it only
     * when both cars lack a license number.
     */
    public boolean isEmpty;
    @SerializedName("logoutTime")
    public Long logoutTime;
    @SerializedName("logoutTimeString")
    public String logoutTimeString;
    @SerializedName("lastLocation")
    public String lastLocation;
    @SerializedName("lastDriver")
    public String lastDriver;
    @SerializedName("carCategory")
    public String carCategory;
    @SerializedName("fleetStatusCode")
    public Integer fleetStatusCode;
    @SerializedName("suvidhaId")
    public String suvidhaId;
    /**
     * Typed as FleetDriver.Message, not the nested Message declared below; the Parcel constructor
     * restores it with FleetDriver.Message's class loader.
     */
    @SerializedName("message")
    public FleetDriver.Message message;
    /**
     * Local flags with no JSON names; they travel through a Parcel as single bytes at the very
     * end.
     */
    public boolean isSelectorChecked = false;
    public boolean isEligibleForIncentive = false;
    public static final Parcelable.Creator<FleetCar> CREATOR = new Parcelable.Creator<FleetCar>() {
        @Override
        public FleetCar createFromParcel(Parcel source) {
            return new FleetCar(source);
        }

        @Override
        public FleetCar[] newArray(int size) {
            return new FleetCar[size];
        }
    };

    /**
     * Sorts by license number ignoring case and puts cars that lack one after all others; for
     * example "KA01" sorts before "ka02", and both sort before a null number.
     */
    @Override
    public int compareTo(FleetCar fleetCar) {
        if (licenseNumber == null && fleetCar.licenseNumber != null)
            return 1;
        else if (licenseNumber == null && fleetCar.licenseNumber == null)
            return 0;
        else if (licenseNumber != null && fleetCar.licenseNumber == null)
            return -1;

        return licenseNumber.toLowerCase().compareTo(fleetCar.licenseNumber.toLowerCase());
    }


    /**
     * Per-car performance figures. Earnings and currentBalance are kept as strings as received,
     * and the boxed numbers go through writeValue so that null is kept.
     */
    public static class PerformanceCar implements Parcelable {

        public static final Parcelable.Creator<PerformanceCar> CREATOR = new Parcelable.Creator<PerformanceCar>() {
            @Override
            public PerformanceCar createFromParcel(Parcel source) {
                return new PerformanceCar(source);
            }

            @Override
            public PerformanceCar[] newArray(int size) {
                return new PerformanceCar[size];
            }
        };
        @SerializedName("drivers")
        public Integer drivers;
        @SerializedName("rides")
        public Integer rides;
        @SerializedName("kms")
        public Double kms;
        @SerializedName("earnings")
        public String earnings;
        @SerializedName("currentBalance")
        public String currentBalance;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.drivers);
            dest.writeValue(this.rides);
            dest.writeValue(this.kms);
            dest.writeString(this.earnings);
            dest.writeString(this.currentBalance);
        }

        public PerformanceCar() {
        }

        /**
         * Reads back in the exact order writeToParcel wrote: drivers, rides, kms, earnings,
         * currentBalance.
         */
        protected PerformanceCar(Parcel in) {
            this.drivers = (Integer) in.readValue(Integer.class.getClassLoader());
            this.rides = (Integer) in.readValue(Integer.class.getClassLoader());
            this.kms = (Double) in.readValue(Double.class.getClassLoader());
            this.earnings = in.readString();
            this.currentBalance = in.readString();
        }
    }

    /**
     * Copies identity, state, timestamps and the three flags field by field; performance is shared
     * by reference, so changing its fields through one car shows in the other.
     */
    public FleetCar(FleetCar fleetCarObj) {
        this.id = fleetCarObj.id;
        this.sugarId = fleetCarObj.sugarId;
        this.licenseNumber = fleetCarObj.licenseNumber;
        this.model = fleetCarObj.model;
        this.type = fleetCarObj.type;
        this.state = fleetCarObj.state;
        this.displayState = fleetCarObj.displayState;
        this.createdAt = fleetCarObj.createdAt;
        this.updatedAt = fleetCarObj.updatedAt;
        this.performance = fleetCarObj.performance;
        this.isEmpty = fleetCarObj.isEmpty;
        this.isSelectorChecked = fleetCarObj.isSelectorChecked;
        this.isEligibleForIncentive = fleetCarObj.isEligibleForIncentive;
    }

    public FleetCar(String licenseNumber, String model, String type, boolean isEligibleForIncentive) {
        this.licenseNumber = licenseNumber;
        this.model = model;
        this.type = type;
        this.isEligibleForIncentive = isEligibleForIncentive;
    }

    /**
     * Delegates to the four-argument constructor first, then adds the two category names.
     */
    public FleetCar(String licenseNumber, String model, String type, boolean isEligibleForIncentive, String categoryDisplayName, String categoryAliasName) {
        this(licenseNumber, model, type, isEligibleForIncentive);
        this.categoryDisplayName = categoryDisplayName;
        this.categoryAliasName = categoryAliasName;
    }

    public FleetCar(String licenseNumber, String model, String type, String state) {
        this.licenseNumber = licenseNumber;
        this.model = model;
        this.type = type;
        this.state = state;
    }

    public FleetCar(String licenseNumber, String status) {
        this.licenseNumber = licenseNumber;
        this.status = status;
    }

    /**
     * Leaves licenseNumber null, so cars built this way hash to 0 and equal each other only when
     * their isEmpty flags match.
     */
    public FleetCar(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public boolean equals(Object obj) {
        // There are three cases: two present numbers compare ignoring case, so "ab12" equals
        // "AB12"; exactly one present is unequal; neither present falls back to isEmpty. No other
        // field counts, so two cars with the same number but different state are equal.
        boolean equal = false;
        if (obj == null || !(obj instanceof FleetCar)) {
            return false;
        }

        FleetCar car = (FleetCar) obj;

        if (this.licenseNumber != null && car.licenseNumber != null) {
            equal = this.licenseNumber.equalsIgnoreCase(car.licenseNumber);
        } else if (this.licenseNumber != null || car.licenseNumber != null) {
            // A car with a license number never equals one without.
            equal = false;
        } else {
            equal = (this.isEmpty == car.isEmpty);
        }
        return equal;
    }

    /**
     * Every car without a license number hashes to 0. Others hash their number whatever its case,
     * as equals compares it.
     */
    @Override
    public int hashCode() {
        if (this.licenseNumber == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < licenseNumber.length(); i++) {
            // Folds each char through upper and then lower case, matching the per-char test
            // equalsIgnoreCase applies, so equal numbers hash alike: "Ab" and "aB" both give
            // 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(licenseNumber.charAt(i)));
        }
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 values in a fixed order that the Parcel constructor reads back one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sugarId);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.model);
        dest.writeString(this.type);
        dest.writeString(this.categoryAliasName);
        dest.writeString(this.categoryDisplayName);
        dest.writeString(this.state);
        dest.writeString(this.displayState);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.updatedAt);
        // performance and message may be null; writeParcelable records the null and readParcelable
        // returns it.
        dest.writeParcelable(this.performance, flags);
        dest.writeValue(this.logoutTime);
        dest.writeString(this.logoutTimeString);
        dest.writeString(this.lastLocation);
        dest.writeString(this.lastDriver);
        dest.writeString(this.carCategory);
        dest.writeValue(this.fleetStatusCode);
        dest.writeString(this.suvidhaId);
        dest.writeParcelable(this.message, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and comes back as byte !=
        // 0.
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectorChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEligibleForIncentive ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field; a field added to one side must sit at the same
     * position on the other, or every later read gets the wrong type.
     */
    protected FleetCar(Parcel in) {
        this.id = in.readString();
        this.sugarId = in.readString();
        this.licenseNumber = in.readString();
        this.model = in.readString();
        this.type = in.readString();
        this.categoryAliasName = in.readString();
        this.categoryDisplayName = in.readString();

        this.state = in.readString();
        this.displayState = in.readString();
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.updatedAt = (Long) in.readValue(Long.class.getClassLoader());
        // The PerformanceCar class loader lets readParcelable find that class's CREATOR.
        this.performance = in.readParcelable(PerformanceCar.class.getClassLoader());
        this.logoutTime = (Long) in.readValue(Long.class.getClassLoader());
        this.logoutTimeString = in.readString();
        this.lastLocation = in.readString();
        this.lastDriver = in.readString();
        this.carCategory = in.readString();
        this.fleetStatusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.suvidhaId = in.readString();
        this.message = in.readParcelable(FleetDriver.Message.class.getClassLoader());
        this.isEmpty = in.readByte() != 0;
        this.isSelectorChecked = in.readByte() != 0;
        this.isEligibleForIncentive = in.readByte() != 0;
    }

    /**
     * Its timeStamp is a primitive long written with writeLong, so it reads as 0, never null, when
     * the JSON omits it.
     */
    public static class Message implements Parcelable {

        public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel source) {
                return new Message(source);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };
        @SerializedName("timeStamp")
        public long timeStamp;
        @SerializedName("text")
        public String text;

        public Message() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.timeStamp);
            dest.writeString(this.text);
        }

        /**
         * Reads timeStamp and then text, the same order writeToParcel uses.
         */
        protected Message(Parcel in) {
            this.timeStamp = in.readLong();
            this.text = in.readString();
        }
    }
}
