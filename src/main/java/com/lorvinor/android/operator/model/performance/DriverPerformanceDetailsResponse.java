/*
 * Response that Gson reads into per-key series for one driver: login hours, completed bookings,
 * and cancellations split by customer (paid/unpaid) and by driver (ddd/normal). Each series is a
 * TreeMap, so its entries iterate in ascending key order.
 */
package com.lorvinor.android.operator.model.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

public class DriverPerformanceDetailsResponse {
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Keys sort as strings, not numbers, so "10" comes before "9"; only keys of equal width, such
     * as zero-padded ones, sort in numeric order.
     */
    public static class Data{
        @Expose
        @SerializedName("loginHours")
        public TreeMap<String, Double> loginHours;
        @Expose
        @SerializedName("bookingsCompleted")
        public TreeMap<String, Integer> bookingsCompleted;
        @Expose
        @SerializedName("bookingsCancelledCustomer")
        public TreeMap<String, BookingCancelledCustomer> bookingsCancelledCustomer;
        @Expose
        @SerializedName("bookingsCancelledDriver")
        public TreeMap<String, BookingCancelledDriver> bookingsCancelledDriver;
    }

    public static class BookingCancelledCustomer {
        @Expose
        @SerializedName("paid")
        public Integer paid;
        @Expose
        @SerializedName("unpaid")
        public Integer unpaid;
    }

    public static class BookingCancelledDriver {
        @Expose
        @SerializedName("ddd")
        public Integer ddd;
        @Expose
        @SerializedName("normal")
        public Integer normal;

        /**
         * Lets code build a count pair directly. The int arguments can never be null, while an
         * entry parsed from JSON keeps null for any missing key.
         */
        public BookingCancelledDriver(int ddd,int normal){
            this.ddd = ddd;
            this.normal = normal;
        }
    }
}
