package com.lorvinor.android.auth.logger;

import android.util.Log;

import com.lorvinor.android.auth.BuildConfig;

/**
 * This is a wrapper class for handling logging in the application.
 * Messages of every level are logged only when DEBUG_MODE is on.
 */
public class DLogger {

    /**
     * Android limits log tags to 23 characters on older releases, so tags are cut to stay within
     * it.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * LOG_PREFIX_LENGTH is computed from this once, when the class loads. If the prefix ever
     * changes, the two values must stay in step.
     */
    private static String LOG_PREFIX = "OLA_D_";

    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();

    /**
     * This is a compile-time constant and false in this build. Every logging method below
     * therefore does nothing.
     */
    private static final boolean DEBUG_MODE = BuildConfig.DEBUG_MODE;

    public static String makeLogTag(String str) {
        // "OLA_D_" is 6 characters, leaving 17 for the name. A 17-character name is kept whole,
        // giving a 23-character tag. Anything longer is cut to its first 16 characters, giving a
        // 22-character tag. A null str throws NullPointerException.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    private DLogger() {
        // Private constructor to prevent instantiation
    }

    /**
     * Sends a verbose message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     */
    public static void v(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.v(makeLogTag(tag), msg);
        }
    }

    /**
     * Sends a verbose message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     * @param th  Exception
     */
    public static void v(String tag, String msg, Throwable th) {
        if (DEBUG_MODE) {
            Log.v(makeLogTag(tag), msg, th);
        }
    }

    /**
     * Sends a debug message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     */
    public static void d(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.d(makeLogTag(tag), msg);
        }
    }

    /**
     * Sends a debug message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     * @param th  Exception
     */
    public static void d(String tag, String msg, Throwable th) {
        if (DEBUG_MODE) {
            Log.d(makeLogTag(tag), msg, th);
        }
    }

    /**
     * Sends an information message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     */
    public static void i(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.i(makeLogTag(tag), msg);
        }
    }

    /**
     * Sends an information message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     * @param th  Exception
     */
    public static void i(String tag, String msg, Throwable th) {
        if (DEBUG_MODE) {
            Log.i(makeLogTag(tag), msg, th);
        }
    }

    /**
     * Sends a warning message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     */
    public static void w(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.w(makeLogTag(tag), msg);
        }
    }

    /**
     * Sends a warning message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     * @param th  Exception
     */
    public static void w(String tag, String msg, Throwable th) {
        if (DEBUG_MODE) {
            Log.w(makeLogTag(tag), msg, th);
        }
    }

    /**
     * Sends an error message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     */
    public static void e(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.e(makeLogTag(tag), msg);
        }
    }

    /**
     * Sends an error message.
     *
     * @param tag Tag to identify log
     * @param msg Message body
     * @param th  Exception
     */
    public static void e(String tag, String msg, Throwable th) {
        if (DEBUG_MODE) {
            Log.e(makeLogTag(tag), msg, th);
        }
    }

}
