/*
 * Auth step response holding the access and refresh tokens, with code and message from the base
 * class.
 */
package com.lorvinor.android.auth.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;

public class AuthResponse extends BaseAuthResponse implements ValidItem {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("refreshToken")
    public String refreshToken;

    @Override
    public boolean isValid() {
        // Valid only when both tokens are non-empty; a response holding an access token but no
        // refresh token fails.
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken);
    }

    @Override
    public String toString() {
        return String.format("AuthTokenSession : [ accessToken = %s, refreshToken = %s",
                accessToken, refreshToken);
    }
}
