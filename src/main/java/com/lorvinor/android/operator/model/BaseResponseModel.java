/*
 * Gson model for the fields shared by response types, with helpers that classify the status string
 * regardless of case.
 */
package com.lorvinor.android.operator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base model for all custom response models
 */

public class BaseResponseModel {
    @Expose
    @SerializedName("reason")
    public String reason;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("timeStamp")
    public Long timeStamp;

    /**
     * A null status gives false, since equalsIgnoreCase returns false for null.
     */
    public boolean isSuccess() {
        return "SUCCESS".equalsIgnoreCase(status);
    }

    public boolean isFailure() {
        return "FAILURE".equalsIgnoreCase(status);
    }

    /**
     * True only when status parses as an int, such as "404". A null status, a word such as
     * "SUCCESS", or an out-of-range number gives false.
     */
    public boolean isStatusCode() {
        try {
            Integer.parseInt(status);
            return true;
        } catch(NumberFormatException ne) {
            return false;
        }
    }
}
