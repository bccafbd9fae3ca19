/*
 * Gson target for the claims of a decoded auth token, with each field mapped to the JSON key in
 * its annotation.
 */
package com.lorvinor.android.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecodedAuthToken {

    /**
     * Numeric claims use boxed Long so that a missing key stays null instead of becoming 0;
     * callers must check for null before unboxing.
     */
    @SerializedName("iat")
    @Expose
    public Long iat;

    @SerializedName("tt")
    @Expose
    public String tt;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("tv")
    @Expose
    public String tv;

    @SerializedName("expiry")
    @Expose
    public Long expiry;

    @SerializedName("applicationLicenseKey")
    @Expose
    public String applicationLicenseKey;

    @SerializedName("deviceFingerPrint")
    @Expose
    public String deviceFingerPrint;

    @SerializedName("provider")
    @Expose
    public String provider;

    @SerializedName("authScheme")
    @Expose
    public String authScheme;

    @SerializedName("iby")
    @Expose
    public String iby;

}
