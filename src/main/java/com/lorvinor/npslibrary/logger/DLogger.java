/*
 * Builds prefixed log tags from a string or a class's simple name, and exposes static d, e, i, v
 * and w calls that take a tag, a message and optionally a Throwable.
 */
package com.lorvinor.npslibrary.logger;

public class DLogger {

    private static final boolean DEBUG_MODE = false;

    private static final int LOG_PREFIX_LENGTH = "OLA_D_".length();
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private static String LOG_PREFIX = "OLA_D_";

    /**
     * Keeps the tag within 23 characters: a name longer than 17 is cut to its first 16, so a
     * 20-character name gives the prefix plus 16 characters, 22 in all.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    private DLogger() { }

    public static void d(String tag, String message) {
    }

    public static void d(String tag, String message, Throwable cause) {
    }

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Throwable cause) {
    }

    public static void i(String tag, String message) {
    }

    public static void i(String tag, String message, Throwable cause) {
    }

    public static void v(String tag, String message) {
    }

    public static void v(String tag, String message, Throwable cause) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable cause) {
    }
}
