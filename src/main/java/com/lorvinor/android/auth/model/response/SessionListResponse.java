/*
 * Session list response whose "model" object wraps an array of session entries for the account.
 * isValid requires the full path model, then sessions, to be present and the array to be
 * non-empty.
 */
package com.lorvinor.android.auth.model.response;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.auth.model.ValidItem;

public class SessionListResponse extends BaseAuthResponse implements ValidItem {

    @SerializedName("model")
    public SessionModel model;

    @Override
    public boolean isValid() {
        // Checks model, then sessions, then length in that order so that a missing level
        // short-circuits before the next dereference; an empty list counts as invalid.
        return model != null && model.sessions != null && model.sessions.length > 0;
    }

    /**
     * Nested to match the JSON shape, where the sessions array sits under "model".
     */
    public static class SessionModel{
        @SerializedName("sessions")
        public Sessions[] sessions;

        /**
         * One session entry; every field may be null when its key is missing.
         */
        public static class Sessions{
            @SerializedName("sessionId")
            public String sessionId;

            @SerializedName("deviceName")
            public String deviceName;

            @SerializedName("clientIp")
            public String clientIp;

            @SerializedName("ip")
            public String ip;

            /**
             * Boxed Long, so a missing timestamp is null and must be checked before unboxing.
             */
            @SerializedName("lastAccessed")
            public Long lastAccessed;

            @SerializedName("loggedInTime")
            public Long loggedInTime;

            @SerializedName("deviceFingerPrint")
            public String deviceFingerPrint;

            @SerializedName("tokenType")
            public String tokenType;

            @SerializedName("appName")
            public String appName;

            @SerializedName("deviceDetails")
            public String deviceDetails;

            /**
             * Boxed Boolean, so a missing key gives null, which an unguarded if on this field
             * would throw on when unboxed.
             */
            @SerializedName("currentDevice")
            public Boolean currentDevice;
        }
    }
}
