package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * One payment detail of a profile, e.g. type "pan_number" or "bank_name", with its value and the
 * masked form shown to the user.
 */
public class AccountDetails {

    @SerializedName("type")
    String type;

    @SerializedName("value")
    String value;

    @SerializedName("displayKey")
    String displayKey;

    @SerializedName("isVerified")
    boolean verified;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getDisplayKey() {
        return displayKey;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
