package com.lorvinor.customer.app;

import android.util.Log;

/**
 * Logger of the connect and batcher libraries. The message is a format string: it is formatted
 * with String.format only when arguments are given. Logs only when ENABLE_LOG is on.
 */
public final class OLog {

    private static final String TAG = "OLog";

    private static final boolean ENABLE_LOG = BuildConfig.ENABLE_LOG;

    private OLog() {
    }

    public static void v(String message, Object... args) {
        if (ENABLE_LOG) {
            Log.v(TAG, format(message, args));
        }
    }

    public static void d(String message, Object... args) {
        if (ENABLE_LOG) {
            Log.d(TAG, format(message, args));
        }
    }

    public static void i(String message, Object... args) {
        if (ENABLE_LOG) {
            Log.i(TAG, format(message, args));
        }
    }

    public static void w(String message, Object... args) {
        if (ENABLE_LOG) {
            Log.w(TAG, format(message, args));
        }
    }

    public static void w(Throwable t, String message, Object... args) {
        if (ENABLE_LOG) {
            Log.w(TAG, format(message, args), t);
        }
    }

    public static void e(Throwable t, String message, Object... args) {
        if (ENABLE_LOG) {
            Log.e(TAG, format(message, args), t);
        }
    }

    /**
     * An error worth reporting; logged at error level.
     */
    public static void report(Throwable t, String message, Object... args) {
        if (ENABLE_LOG) {
            Log.e(TAG, format(message, args), t);
        }
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        return String.format(message, args);
    }
}
