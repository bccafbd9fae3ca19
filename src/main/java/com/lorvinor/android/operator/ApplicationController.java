package com.lorvinor.android.operator;

public class ApplicationController {

    /**
     * Each flag mirrors a generated build value and is fixed at build time.
     */
    public static final boolean SSL_PINNING = BuildConfig.SSL;
    public static final boolean STETHO_ENABLED = BuildConfig.DEBUG_MODE;
    public static final boolean DEBUG_MODE = BuildConfig.DEBUG;
}
