/*
 * Pre-auth request body: auth scheme, provider and a credential with phone number and dialing code
 * but no OTP.
 */
package com.lorvinor.android.auth.model.request;

import com.google.gson.annotations.SerializedName;

public class PreAuthRequest extends AuthBaseRequest{

    @SerializedName("auth_scheme")
    public String auth_scheme;

    @SerializedName("provider")
    public String provider;

    @SerializedName("credential")
     public AuthCredential credential;

    public PreAuthRequest(String auth_scheme, String provider, final String mobileNumber, final String diallingCode) {
        this.auth_scheme = auth_scheme;
        this.provider = provider;
        // Uses the two-argument credential, so OTP stays null and is not sent.
        credential = new AuthCredential(mobileNumber, diallingCode);
    }

}
