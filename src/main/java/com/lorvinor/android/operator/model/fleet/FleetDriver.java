/*
 * Holds one fleet driver as Gson parses it from JSON, with nested performance, booking and message
 * records, and lets the whole tree travel inside an Android Parcel. Each class's writeToParcel and
 * its Parcel constructor must handle fields in exactly the same order, because a Parcel carries no
 * field names. Drivers sort by name ignoring case but are identified by sugarId ignoring case, and
 * equals and hashCode share that identity so drivers behave consistently in sets and maps. The
 * isEmpty and isSelectorChecked flags come from the constructors rather than named JSON keys, yet
 * they are parcelled too.
 */
package com.lorvinor.android.operator.model.fleet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FleetDriver implements Comparable<FleetDriver>, Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("sugarId")
    public String sugarId;

    @SerializedName("name")
    public String name;

    /**
     * olaScore is a Float while maxOlaScore is a String; getOlaScore only joins them as text and
     * never does arithmetic with them.
     */
    @SerializedName("olaScore")
    public Float olaScore;

    @SerializedName("maxOlaScore")
    public String maxOlaScore;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("driverStatus")
    public String driverStatus;

    @SerializedName("state")
    public String state;

    @SerializedName("displayState")
    public String displayState;

    @SerializedName("performance")
    public PerformanceDriver performance;

    @SerializedName("driverNumber")
    public String driverNumber;

    /**
     * Boxed Long, Integer and Float fields stay null when the key is absent, and the parcel code
     * writes them with writeValue so that null survives the round trip.
     */
    @SerializedName("loginTime")
    public Long loginTime;

    @SerializedName("logoutTime")
    public Long logoutTime;

    @SerializedName("lastLocation")
    public String lastLocation;

    @SerializedName("bookingInfo")
    public BookingInfo bookingInfo;

    @SerializedName("lastCar")
    public FleetCar lastCar;

    @SerializedName("fleetStatusCode")
    public Integer fleetStatusCode;

    @SerializedName("suvidhaId")
    public String suvidhaId;

    @SerializedName("message")
    public Message message;

    /**
     * This flag has no explicit key; it is set by FleetDriver(boolean) and decides equals when
     * neither driver has a sugarId.
     */
    public boolean isEmpty;

    /**
     * Starts false; only the copy and Parcel constructors carry over a true value.
     */
    public boolean isSelectorChecked = false;

    public static class PerformanceDriver implements Parcelable {

        @SerializedName("loginHours")
        public Float loginHours;

        @SerializedName("rides")
        public Integer rides;

        @SerializedName("cancellations")
        public Integer cancellations;

        @SerializedName("collection")
        public String collection;

        @SerializedName("olaScore")
        public Float olaScore;

        @SerializedName("maxOlaScore")
        public String maxOlaScore;

        @SerializedName("trainingCompletion")
        public Float trainingCompletion;

        @SerializedName("remarks")
        public String remarks;

        @SerializedName("performanceState")
        public String performanceState;

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads; a new field must go in at the same
            // position in both places.
            dest.writeValue(this.loginHours);
            dest.writeValue(this.rides);
            dest.writeValue(this.cancellations);
            dest.writeString(this.collection);
            dest.writeValue(this.olaScore);
            dest.writeString(this.maxOlaScore);
            dest.writeValue(this.trainingCompletion);
            dest.writeString(this.remarks);
            dest.writeString(this.performanceState);
        }

        public PerformanceDriver() {
        }

        /**
         * Reads back in write order; readValue returns the boxed value, or null if null was
         * written.
         */
        protected PerformanceDriver(Parcel in) {
            this.loginHours = (Float) in.readValue(Float.class.getClassLoader());
            this.rides = (Integer) in.readValue(Integer.class.getClassLoader());
            this.cancellations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.collection = in.readString();
            this.olaScore = (Float) in.readValue(Float.class.getClassLoader());
            this.maxOlaScore = in.readString();
            this.trainingCompletion = (Float) in.readValue(Float.class.getClassLoader());
            this.remarks = in.readString();
            this.performanceState = in.readString();
        }

        /**
         * The framework uses this CREATOR to rebuild instances during unparcelling, for example
         * from FleetDriver's readParcelable call.
         */
        public static final Parcelable.Creator<PerformanceDriver> CREATOR = new Parcelable.Creator<PerformanceDriver>() {
            public PerformanceDriver createFromParcel(Parcel source) {
                return new PerformanceDriver(source);
            }

            public PerformanceDriver[] newArray(int size) {
                return new PerformanceDriver[size];
            }
        };
    }

    public static class Message implements Parcelable {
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
            // timeStamp is a primitive long, so a message parsed without it holds 0, never null.
            dest.writeLong(this.timeStamp);
            dest.writeString(this.text);
        }

        protected Message(Parcel in) {
            this.timeStamp = in.readLong();
            this.text = in.readString();
        }

        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel source) {
                return new Message(source);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };
    }

    /**
     * Returns, for example, "4.5/5" for olaScore 4.5 and maxOlaScore "5", and null if either part
     * is missing, rather than text containing "null".
     */
    public String getOlaScore(){
        if(olaScore == null || maxOlaScore == null)
            return null;

        return olaScore+"/"+maxOlaScore;
    }

    /**
     * Unnamed drivers sort after named ones, and two unnamed drivers compare equal. For "alice"
     * and "Bob", "alice" is compared with "bob" and the result is negative, so alice comes first.
     */
    @Override
    public int compareTo(FleetDriver other) {

        if (name == null && other.name != null) {
            return 1;
        } else if(name == null && other.name == null){
            return 0;
        } else if(name!=null && other.name ==null){
            return -1;
        }else {
            return name.toLowerCase().compareTo(other.name.toLowerCase());
        }
    }

    @Override
    public String toString() {
        return "[id: " + id + " loginTime: " + loginTime + " name: " + name
                + " driverNumber: " + driverNumber + "]";
    }

    public static class BookingInfo implements Parcelable {

        @SerializedName("completed")
        public Integer completed;

        @SerializedName("ongoing")
        public Integer ongoing;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps a null count distinct from 0.
            dest.writeValue(this.completed);
            dest.writeValue(this.ongoing);
        }

        /**
         * This is the only constructor, used by CREATOR during unparcelling.
         */
        protected BookingInfo(Parcel in) {
            this.completed = (Integer) in.readValue(Integer.class.getClassLoader());
            this.ongoing = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<BookingInfo> CREATOR = new Parcelable.Creator<BookingInfo>() {
            public BookingInfo createFromParcel(Parcel source) {
                return new BookingInfo(source);
            }

            public BookingInfo[] newArray(int size) {
                return new BookingInfo[size];
            }
        };
    }

    public FleetDriver() {
        isSelectorChecked = false;
    }

    /**
     * Builds a driver whose data fields are all null and only isEmpty is set; lacking a sugarId,
     * it equals any other driver without a sugarId that has the same isEmpty.
     */
    public FleetDriver(boolean isEmpty) {
        isSelectorChecked = false;
        this.isEmpty = isEmpty;
    }

    /**
     * Copies only the identity, score, image and state fields. performance is shared by reference,
     * while driverNumber, the login times, lastLocation, bookingInfo, lastCar, fleetStatusCode,
     * suvidhaId and message stay null.
     */
    public FleetDriver(FleetDriver other) {
        isSelectorChecked = false;

        this.id = other.id;
        this.sugarId = other.sugarId;
        this.name = other.name;
        this.olaScore = other.olaScore;
        this.maxOlaScore = other.maxOlaScore;
        this.imageUrl = other.imageUrl;
        this.state = other.state;
        this.displayState = other.displayState;
        this.driverStatus = other.driverStatus;
        this.performance = other.performance;

        this.isEmpty = other.isEmpty;
        this.isSelectorChecked = other.isSelectorChecked;
    }

    /**
     * When both drivers have a sugarId, only that id matters and case is ignored, so "AB12" equals
     * "ab12" whatever the names or other fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FleetDriver))
            return false;

        FleetDriver other = (FleetDriver) obj;

        if (sugarId != null && other.sugarId != null) {
            return sugarId.equalsIgnoreCase(other.sugarId);
        }

        // A driver with a sugarId never equals one without. If both sugarIds are null, only the
        // isEmpty flags are compared. Two drivers with no sugarId and the same flag are therefore equal.
        if (sugarId != null || other.sugarId != null) {
            return false;
        }
        return isEmpty == other.isEmpty;
    }

    /**
     * Each char passes through upper then lower case, so strings that equalsIgnoreCase treats as
     * equal get the same hash. For "Ab": h = 'a' (97), then 31*97 + 'b' (98) = 3105. All drivers
     * without a sugarId hash to 0, which fits equals, since they only ever match each other.
     */
    @Override
    public int hashCode() {
        if (sugarId != null) {
            int h = 0;
            for (int i = 0; i < sugarId.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(sugarId.charAt(i)));
            }
            return h;
        }

        return 0;
    }


    /**
     * Matches driverId against sugarId ignoring case; returns false when this driver has no
     * sugarId, and String.equalsIgnoreCase returns false for a null driverId.
     */
    public boolean isSameDriver(String driverId) {
        if (sugarId != null)
            return sugarId.equalsIgnoreCase(driverId);
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads, so both must change together.
        // Nested objects go through writeParcelable, which records their class name and accepts
        // null.
        dest.writeString(this.id);
        dest.writeString(this.sugarId);
        dest.writeString(this.name);
        dest.writeValue(this.olaScore);
        dest.writeString(this.maxOlaScore);
        dest.writeString(this.imageUrl);
        dest.writeString(this.driverStatus);
        dest.writeString(this.state);
        dest.writeString(this.displayState);
        dest.writeParcelable(this.performance, flags);
        dest.writeString(this.driverNumber);
        dest.writeValue(this.loginTime);
        dest.writeValue(this.logoutTime);
        dest.writeString(this.lastLocation);
        dest.writeParcelable(this.bookingInfo, flags);
        dest.writeParcelable(this.lastCar, flags);
        dest.writeValue(this.fleetStatusCode);
        dest.writeString(this.suvidhaId);
        dest.writeParcelable(this.message, flags);
        // Each boolean takes one byte, 1 or 0, and is read back as != 0.
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectorChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the driver in write order; each readParcelable gets the nested class's loader so it
     * can find that class's CREATOR.
     */
    protected FleetDriver(Parcel in) {
        this.isSelectorChecked = false;
        this.id = in.readString();
        this.sugarId = in.readString();
        this.name = in.readString();
        this.olaScore = (Float) in.readValue(Float.class.getClassLoader());
        this.maxOlaScore = in.readString();
        this.imageUrl = in.readString();
        this.driverStatus = in.readString();
        this.state = in.readString();
        this.displayState = in.readString();
        this.performance = in.readParcelable(PerformanceDriver.class.getClassLoader());
        this.driverNumber = in.readString();
        this.loginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.logoutTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastLocation = in.readString();
        this.bookingInfo = in.readParcelable(BookingInfo.class.getClassLoader());
        this.lastCar = in.readParcelable(FleetCar.class.getClassLoader());
        this.fleetStatusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.suvidhaId = in.readString();
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.isEmpty = in.readByte() != 0;
        this.isSelectorChecked = in.readByte() != 0;
    }

    /**
     * Parcel.readParcelable and the readList in FleetModel.Data rely on this to recreate drivers.
     */
    public static final Creator<FleetDriver> CREATOR = new Creator<FleetDriver>() {
        @Override
        public FleetDriver createFromParcel(Parcel source) {
            return new FleetDriver(source);
        }

        @Override
        public FleetDriver[] newArray(int size) {
            return new FleetDriver[size];
        }
    };
}
