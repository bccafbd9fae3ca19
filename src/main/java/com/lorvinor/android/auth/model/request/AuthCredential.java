/*
 * JSON credential block sent inside pre-auth and auth requests: phone number, dialing code and,
 * for the auth step, the OTP.
 */
package com.lorvinor.android.auth.model.request;

import com.google.gson.annotations.SerializedName;

public class AuthCredential extends AuthBaseRequest {

    @SerializedName("mobile_number")
    String mobile_number;

    @SerializedName("dialing_code")
    String diallingCode;

    @SerializedName("OTP")
    String OTP;

    /**
     * Leaves OTP null; Gson by default leaves null fields out of the JSON, so the pre-auth body
     * has no OTP key. Both constructors are package-private, so only the request classes here
     * build credentials.
     */
    AuthCredential(String mobile_number, String diallingCode) {
        this.mobile_number = mobile_number;
        this.diallingCode = diallingCode;
    }

    AuthCredential(String mobile_number, String diallingCode, String otp) {
        this.mobile_number = mobile_number;
        this.diallingCode = diallingCode;
        this.OTP = otp;
    }
}
