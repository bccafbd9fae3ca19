/*
 * Gson-mapped response whose data object carries a message and an expiry time; expiryTime is a
 * nullable Long that stays null when the key is absent.
 */
package com.lorvinor.android.operator.model.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class SecureIdCallResponse extends BaseResponseModel {

    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {
        @SerializedName("message")
        @Expose
        public String message;

        @SerializedName("expiryTime")
        @Expose
        public Long expiryTime;

    }


}
