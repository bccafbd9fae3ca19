/*
 * Holds the token set from an auth exchange: a pre-auth token, an access token, a refresh token
 * and an expiry given relative to now. Instances come only from newToken and have no setters.
 */
package com.lorvinor.android.auth.model;

public class AuthToken {

    private String mAccessToken;
    private String mPreAuthToken;
    private String mRefreshToken;
    /**
     * Kept exactly as passed in; nothing here turns it into an absolute time, so its meaning
     * depends on when the token was built.
     */
    private long mExpiryFromNow;

    /**
     * Private so that newToken is the only way to build one; note the argument order, pre-auth
     * token first and access token second.
     */
    private AuthToken(final String prvToken, final String token,
                      final String refreshToken, long expiryFromNow) {
        mPreAuthToken = prvToken;
        mAccessToken = token;
        mExpiryFromNow = expiryFromNow;
        mRefreshToken = refreshToken;
    }

    public static AuthToken newToken(final String prvToken, final String token,
                                     final String refreshToken, long expiryFromNow) {
        return new AuthToken(prvToken, token, refreshToken, expiryFromNow);
    }

    @Override
    public String toString() {
        return String.format("AuthToken [ mPreAuthToken = %s, mAccessToken = %s, " +
                "mRefreshToken = %s, mExpiryFromNow = %s ]",
                mPreAuthToken, mAccessToken, mRefreshToken, mExpiryFromNow);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getExpiryFromNow() {
        return mExpiryFromNow;
    }

    public String getPreAuthToken() {
        return mPreAuthToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
