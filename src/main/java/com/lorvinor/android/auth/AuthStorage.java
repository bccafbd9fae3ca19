/*
 * Keeps the auth session's tokens, expiry values and auth-enabled flag in memory, and mirrors each
 * change into SharedPreferences under fixed keys. load() fills the fields from preferences.
 * Setters update a field and queue a write with apply(), getters return the field, and clear()
 * wipes both copies. Every method takes the ReentrantLock passed to the constructor, so any caller
 * sharing that lock is serialized against these reads and writes.
 */
package com.lorvinor.android.auth;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvinor.android.auth.logger.DLogger;

import java.util.concurrent.locks.ReentrantLock;

public class AuthStorage {

    private static final String TAG = "AuthStorage";

    private boolean mAuthEnabled = false;

    private String mAccessToken;

    private long mAccessTokenExpiry;

    private long mAccessTokenExpiryFromNow;

    private String mRefreshToken;

    private static final String REFRESH_TOKEN = "refresh_token";

    private static final String ACCESS_TOKEN = "access_token";

    private static final String ACCESS_TOKEN_EXPIRY = "access_token_expiry";

    private static final String ACCESS_TOKEN_EXPIRY_FROM_NOW = "auth_threshold";

    private static final String IS_AUTH_ENABLE = "is_auth_enabled";

    private static final String PREAUTH_ACCESS_TOKEN = "preauth_access_token";

    private String mPreAuthAccessToken;

    private SharedPreferences mPref;

    private ReentrantLock mAuthLock;

    /**
     * Both arguments are kept by reference, and the lock comes from the caller rather than being
     * created here, so the caller decides which other code serializes with this store.
     */
    public AuthStorage(SharedPreferences pref, ReentrantLock authLock) {
        mPref = pref;
        this.mAuthLock = authLock;
    }

    /**
     * Until load() runs, string fields are null, numbers are zero and the flag is false.
     * Afterwards a missing key yields "" for tokens, 0 for expiry, 1,800,000 (30 * 60 * 1000) for
     * expiry-from-now, and true for the auth-enabled flag.
     */
    public void load() {
        mAuthLock.lock();
        mAccessToken = mPref.getString(ACCESS_TOKEN, "");
        mAccessTokenExpiry = mPref.getLong(ACCESS_TOKEN_EXPIRY, 0);
        mAccessTokenExpiryFromNow = mPref.getLong(ACCESS_TOKEN_EXPIRY_FROM_NOW, 30 * 60 * 1000);
        mRefreshToken = mPref.getString(REFRESH_TOKEN, "");
        mAuthEnabled = mPref.getBoolean(IS_AUTH_ENABLE, true);
        mPreAuthAccessToken = mPref.getString(PREAUTH_ACCESS_TOKEN, "");
        mAuthLock.unlock();
    }

    /**
     * A null or empty token is rejected: the previous token stays in memory and on disk, and the
     * rejection is only logged, which DLogger does only in its debug mode.
     */
    public void setAuthToken(final String token) {
        mAuthLock.lock();
        if (!TextUtils.isEmpty(token)) {
            mAccessToken = token;
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(ACCESS_TOKEN, token);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a reader of the same preferences sees the new token immediately.
            editor.apply();
        } else {
            String internalTokenError = "auth token is " + (token == null ? "null" : "empty");
            DLogger.e(TAG, internalTokenError, new Throwable("Empty auth token"));
        }
        mAuthLock.unlock();
    }

    public boolean isAuthEnabled() {
        mAuthLock.lock();
        try {
            return mAuthEnabled;
        } finally {
            mAuthLock.unlock();
        }
    }

    public String getAuthToken() {
        mAuthLock.lock();
        try {
            return mAccessToken;
        } finally {
            mAuthLock.unlock();
        }
    }

    public void setAccessTokenExpiry(long accessTokenExpiry) {
        mAuthLock.lock();
        mAccessTokenExpiry = accessTokenExpiry;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(ACCESS_TOKEN_EXPIRY, mAccessTokenExpiry);
        editor.apply();
        mAuthLock.unlock();
    }

    public long getAccessTokenExpiry() {
        mAuthLock.lock();
        try {
            return mAccessTokenExpiry;
        } finally {
            mAuthLock.unlock();
        }
    }

    /**
     * Same rule as setAuthToken: a null or empty refresh token leaves the stored one unchanged.
     */
    public void setRefreshToken(final String refreshToken) {
        mAuthLock.lock();
        if (!TextUtils.isEmpty(refreshToken)) {
            mRefreshToken = refreshToken;
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(REFRESH_TOKEN, mRefreshToken);
            editor.apply();
        } else {
            DLogger.w("refresh token is %s", refreshToken == null ? "null" : "empty");
        }
        mAuthLock.unlock();
    }

    public String getRefreshToken() {
        mAuthLock.lock();
        try {
            return mRefreshToken;
        } finally {
            mAuthLock.unlock();
        }
    }

    /**
     * The value is stored under the key auth_threshold, not under a name matching this field.
     */
    public void setAccessTokenExpiryFromNow(long accessTokenExpiry) {
        mAuthLock.lock();
        mAccessTokenExpiryFromNow = accessTokenExpiry;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(ACCESS_TOKEN_EXPIRY_FROM_NOW, mAccessTokenExpiryFromNow);
        editor.apply();
        mAuthLock.unlock();
    }

    public long getAccessTokenExpiryFromNow() {
        mAuthLock.lock();
        try {
            return mAccessTokenExpiryFromNow;
        } finally {
            mAuthLock.unlock();
        }
    }

    public void setPreAuthAccessToken(final String token) {
        mAuthLock.lock();
        if (!TextUtils.isEmpty(token)) {
            mPreAuthAccessToken = token;
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(PREAUTH_ACCESS_TOKEN, token);
            editor.apply();
        } else {
            DLogger.w("refresh token is %s", token == null ? "null" : "empty");
        }
        mAuthLock.unlock();
    }

    public String getPreAuthAccessToken() {
        mAuthLock.lock();
        try {
            return mPreAuthAccessToken;
        } finally {
            mAuthLock.unlock();
        }
    }

    public void setAuthEnable(boolean value) {
        mAuthLock.lock();
        mAuthEnabled = value;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(IS_AUTH_ENABLE, value);
        editor.apply();
        mAuthLock.unlock();
    }

    /**
     * Removes every token and expiry key but not is_auth_enabled, so the flag survives. In memory
     * the tokens become "" and both expiry values become 0. After a later load(), expiry-from-now
     * comes back as the 1,800,000 default, because its key is gone.
     */
    public void clear() {
        mAuthLock.lock();
        SharedPreferences.Editor editor = mPref.edit();
        editor.remove(REFRESH_TOKEN);
        editor.remove(ACCESS_TOKEN);
        editor.remove(ACCESS_TOKEN_EXPIRY);
        editor.remove(ACCESS_TOKEN_EXPIRY_FROM_NOW);
        editor.remove(PREAUTH_ACCESS_TOKEN);
        editor.apply();
        mPreAuthAccessToken = "";
        mAccessToken = "";
        mRefreshToken = "";
        mAccessTokenExpiry = 0;
        mAccessTokenExpiryFromNow = 0;
        mAuthLock.unlock();
    }

    /**
     * All fields are read under the lock, so the printed values come from one consistent moment.
     */
    @Override
    public String toString() {
        mAuthLock.lock();
        try {
            return String.format("AuthStore : [ authEnabled = %s mRefreshToken = %s, " +
                            "mAccessToken = %s, mAccessTokenExpiry = %s, mAccessTokenExpiryFromNow = %s]",
                    mAuthEnabled, mRefreshToken, mAccessToken, mAccessTokenExpiry, mAccessTokenExpiryFromNow);
        } finally {
            mAuthLock.unlock();
        }
    }
}
