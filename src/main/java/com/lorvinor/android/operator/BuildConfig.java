package com.lorvinor.android.operator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvinor.android.operator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 16125;
  public static final String VERSION_NAME = "1.6.1.25";
  public static final boolean DEBUG_MODE = false;
  public static final boolean SSL = false;
}
