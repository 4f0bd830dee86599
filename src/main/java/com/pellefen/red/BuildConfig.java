package com.pellefen.red;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = true;
  public static final String APPLICATION_ID = "com.pellefen.red";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qw_main";
  public static final int VERSION_CODE = 185;
  public static final String VERSION_NAME = "1.8.5";
}
