/*
 * Holds one car's performance entry as Gson reads it from JSON, with each field bound to the key
 * in its SerializedName: a driver id, image URL, name, rating, sugarId and a nested Performance
 * with kilometre and ride counts. Every value is a boxed type, so a key missing from the JSON
 * leaves its field null, and callers must check for null before unboxing.
 */
package com.lorvinor.android.operator.model.main.performance;

import com.google.gson.annotations.SerializedName;

public class CarDetailedPerformance {

    @SerializedName(value = "driverId")
    private Integer driverId;

    @SerializedName(value = "imgUrl")
    private String imgUrl;

    @SerializedName(value = "performance")
    private Performance performance;

    @SerializedName(value = "name")
    private String name;

    /**
     * Kept as a boxed Float, so an absent rating reads as null rather than 0.
     */
    @SerializedName(value = "rating")
    private Float rating;

    @SerializedName(value = "sugarId")
    private String sugarId;

    /**
     * Performance is a non-static inner class, so code that builds one by hand needs an enclosing
     * CarDetailedPerformance instance, as in outer.new Performance().
     */
    public class Performance {
        @SerializedName(value = "kms")
        private Float kms;

        @SerializedName(value = "rides")
        private Integer rides;

        public Float getKms() {
            return kms;
        }

        public Integer getRides() {
            return rides;
        }

        public void setKms(Float kms) {
            this.kms = kms;
        }

        public void setRides(Integer rides) {
            this.rides = rides;
        }
    }

    public Integer getDriverId() {
        return driverId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Performance getPerformance() {
        return performance;
    }

    public String getSugarId() {
        return sugarId;
    }

    public String getName() {
        return name;
    }

    public Float getRating() {
        return rating;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPerformance(Performance performance) {
        this.performance = performance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setSugarId(String sugarId) {
        this.sugarId = sugarId;
    }
}
