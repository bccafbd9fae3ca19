/*
 * Pre-auth step response carrying only an access token next to the base code and message.
 */
package com.lorvinor.android.auth.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;

public class PreAuthResponse extends BaseAuthResponse implements ValidItem {
    @SerializedName("accessToken")
    public String accessToken;

    @Override
    public boolean isValid() {
        // Valid whenever the access token is non-empty; the code field is not checked.
        return !TextUtils.isEmpty(accessToken);
    }

    @Override
    public String toString() {
        return "accessToken: " + accessToken;
    }
}
