package com.lorvinor.android.auth;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_MODE = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.lorvinor.android.auth";
    public static final String BUILD_TYPE = "release";
}
