/*
 * Auth request body that wraps a credential carrying phone number, dialing code and OTP under the
 * "credential" key.
 */
package com.lorvinor.android.auth.model.request;

import com.google.gson.annotations.SerializedName;

public class AuthRequest extends AuthBaseRequest{

    @SerializedName("credential")
    public AuthCredential credential;

    /**
     * Uses the three-argument credential constructor, so the OTP is part of the body.
     */
    public AuthRequest(final String mobileNumber, final String diallingCode, final String otp) {
        credential = new AuthCredential(mobileNumber, diallingCode, otp);
    }

}
