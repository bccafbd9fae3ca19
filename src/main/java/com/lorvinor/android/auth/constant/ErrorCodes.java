/*
 * Numeric error codes shared across the auth flow. Interface fields are implicitly public static
 * final, so these act as constants. 400, 401, 403 and 422 are standard HTTP statuses; the
 * four-digit values are service-specific codes.
 */
package com.lorvinor.android.auth.constant;

public interface ErrorCodes {

    public static int EC_UNAUTHORIZED = 401;

    public static int EC_PARAMS_MISSING = 400;

    public static int EC_FORBIDDEN = 403;

    public static int EC_UNPROCESSABLE_ENTITY = 422;

    public static int SC_OTP_RESEND_LIMIT_EXHAUSTED = 2504;

    public static int SC_OTP_VALIDATION_LIMIT_EXHAUSTED = 2506;

    public static int SC_INVALID_OTP = 2507;

    public static int SC_OTP_EXPIRED = 2508;

    public static int SC_IMS_VALIDATION_FAILED = 3210;

    public static int INVALID_USER_FROM_IMS = 3211;

}
