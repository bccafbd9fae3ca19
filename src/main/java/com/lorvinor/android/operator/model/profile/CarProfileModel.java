package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

/**
 * Car profile response. All profile fields live in the inner Data class under "data".
 */
public class CarProfileModel extends BaseResponseModel {
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("name")
        String name;

        @SerializedName("city")
        String city;

        @SerializedName("category")
        String category;

        @SerializedName("categoryAliasName")
        String categoryAliasName;

        @SerializedName("categoryDisplayName")
        String categoryDisplayName;

        @SerializedName("carColor")
        String carColor;

        @SerializedName("displayState")
        String displayState;

        @SerializedName("documents")
        Documents documents;

        @SerializedName("baseSuvidhaUrl")
        String baseSuvidhaUrl;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getCategory() {
            return category;
        }

        public String getCategoryAliasName() {
            return categoryAliasName;
        }

        public String getCategoryDisplayName() {
            return categoryDisplayName;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getDisplayState() {
            return displayState;
        }

        public Documents getDocuments() {
            return documents;
        }

        public void setBaseSuvidhaUrl(String baseSuvidhaUrl) {
            this.baseSuvidhaUrl = baseSuvidhaUrl;
        }
    }
}
