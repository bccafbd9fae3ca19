package com.lorvinor.npslibrary;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.lorvinor.npslibrary";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = BuildConfig.DEBUG;
}
