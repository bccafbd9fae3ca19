package com.lorvinor.android.operator.model.main.performance;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry in DriverPerformanceListResponse's data list: a car the driver drove
 * and the driver's performance in it. Boxed fields stay null when their key is missing.
 */
public class DriverDetailedPerformance {

    @SerializedName(value = "licenseNumber")
    private String licenseNumber;

    @SerializedName(value = "model")
    private String model;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "performance")
    private Performance performance;

    /**
     * Holds the values nested under the "performance" key. Each is null when its key is missing.
     */
    public class Performance {
        @SerializedName(value = "loginHours")
        private Float loginHours;

        @SerializedName(value = "rides")
        private Integer rides;

        @SerializedName(value = "collection")
        private String collection;

        public Float getLoginHours() {
            return loginHours;
        }

        public Integer getRides() {
            return rides;
        }

        public String getCollection() {
            return collection;
        }
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public Performance getPerformance() {
        return performance;
    }
}
