/*
 * Describes a failed auth operation as a main error code, an optional sub-code and a message, with
 * the known main codes given as int constants.
 */
package com.lorvinor.android.auth.model;

public class AuthError {
    /**
     * Main error codes passed as errorCode; UNKNOWN is 0, which is also the value an int field
     * takes when nothing sets it.
     */
    public static final int UNKNOWN = 0;
    public static final int EMPTY_RESPONSE = 1;
    public static final int FAILURE_RESPONSE = 2;
    public static final int AUTH_DISABLED = 3;
    public static final int FORCE_LOGOUT = 4;
    public static final int PARSING_FAILED = 5;

    private int mErrorCode;
    private int mErrorSubCode;
    private String mErrorMsg;

    public AuthError(int errorCode, String errorMsg) {
        this.mErrorCode = errorCode;
        // The two-argument form marks the sub-code as absent with -1, so callers can tell "no
        // sub-code" from a real sub-code of 0.
        this.mErrorSubCode = -1;
        this.mErrorMsg = errorMsg;
    }

    public AuthError(int errorCode, int errorSubcode, String errorMsg) {
        this.mErrorCode = errorCode;
        this.mErrorSubCode = errorSubcode;
        this.mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return String.format("AuthError [ errorCode %s, mErrorSubCode %s, mErrorMsg = %s ]",
                mErrorCode, mErrorSubCode, mErrorMsg);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMsg;
    }

    public int getErrorSubCode() {
            return mErrorSubCode;
    }
}
