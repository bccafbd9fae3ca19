package com.lorvinor.customer.app;

import android.util.Log;

/**
 * Logging for the in-house libraries, in format-string form: OLog.d("Number of threads %s", n).
 * Messages are logged only when BuildConfig.ENABLE_LOG is on.
 */
public class OLog {

    private static final String TAG = "OLog";

    private OLog() {
    }

    public static void v(String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.v(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.i(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.w(TAG, format(format, args));
    }

    public static void w(Throwable t, String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.w(TAG, format(format, args), t);
    }

    public static void e(Throwable t, String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.e(TAG, format(format, args), t);
    }

    public static void report(Throwable t, String format, Object... args) {
        if (BuildConfig.ENABLE_LOG) Log.e(TAG, format(format, args), t);
    }

    /**
     * Some callers pass a tag as the format and the message as its argument; a format without
     * placeholders is then joined with its arguments.
     */
    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) return String.valueOf(format);
        try {
            String out = String.format(format, args);
            return out.equals(format) ? format + " " + java.util.Arrays.toString(args) : out;
        } catch (RuntimeException e) {
            return format + " " + java.util.Arrays.toString(args);
        }
    }
}
