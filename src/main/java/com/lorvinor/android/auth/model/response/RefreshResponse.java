/*
 * Token refresh response with a new access token and its expiry given both relative to now and as
 * an absolute value.
 */
package com.lorvinor.android.auth.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;

public class RefreshResponse extends BaseAuthResponse implements ValidItem {
    @SerializedName("accessToken")
    public String accessToken;

    /**
     * Primitive longs, so a key missing from the JSON leaves them at 0 rather than null.
     */
    @SerializedName("accessTokenExpireFromNow")
    public long accessTokenExpireFromNow;

    @SerializedName("accessTokenExpiry")
    public long accessTokenExpiry;

    @Override
    public boolean isValid() {
        // Validity rests only on the access token; a refresh with both expiry values at 0 still
        // passes.
        return !TextUtils.isEmpty(accessToken);
    }
}
