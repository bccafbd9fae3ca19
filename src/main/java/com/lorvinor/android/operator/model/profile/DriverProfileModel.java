/*
 * Driver profile response: Gson reads the "data" key into the inner Data object. Data holds the
 * name, city, address, mobile number, image URL, licence number, documents, a score with its
 * maximum, and a display state. getRating joins the score and its maximum into one string.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class DriverProfileModel extends BaseResponseModel {
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building a Data by hand needs an enclosing DriverProfileModel
     * instance, as in outer.new Data().
     */
    public class Data {

        @SerializedName("name")
        String name;

        @SerializedName("city")
        String city;

        @SerializedName("address")
        AddressModel address;

        /**
         * ProfileTextItem carries a value with editable, in-progress and route fields, which
         * Attribute copies for display.
         */
        @SerializedName("mobileNo")
        ProfileTextItem mobileNo;

        @SerializedName("imageUrl")
        ProfileTextItem imageUrl;

        @SerializedName("licenceNo")
        ProfileTextItem licenceNo;

        @SerializedName("documents")
        Documents documents;

        @SerializedName("olaScore")
        public Float olaScore;

        /**
         * Kept as a String, unlike the Float score, so getRating appends it exactly as received.
         */
        @SerializedName("maxOlaScore")
        public String maxOlaScore;

        @SerializedName("displayState")
        String displayState;

        /**
         * Needs both parts and returns null if either is null. The score prints through Float, so
         * 4.5 and "5" give "4.5/5", and a whole score of 4 with "5" gives "4.0/5".
         */
        public String getRating() {
            if (olaScore != null && maxOlaScore != null)
                return olaScore.floatValue() + "/" + maxOlaScore;
            else
                return null;
        }

        public AddressModel getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDisplayState() {
            return displayState;
        }

        public Documents getDocuments() {
            return documents;
        }

        public ProfileTextItem getImageUrl() {
            return imageUrl;
        }

        public ProfileTextItem getLicenceNo() {
            return licenceNo;
        }

        public ProfileTextItem getMobileNumber() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public void setAddress(AddressModel address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDocuments(Documents documents) {
            this.documents = documents;
        }

        public void setImageUrl(ProfileTextItem imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLicenceNo(ProfileTextItem licenceNo) {
            this.licenceNo = licenceNo;
        }

        public void setMobileNumber(ProfileTextItem mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Sets the score and its maximum together; passing null for either makes getRating return
         * null.
         */
        public void setRating(Float value, String totalRating) {
            olaScore = value;
            maxOlaScore = totalRating;
        }

    }
}
