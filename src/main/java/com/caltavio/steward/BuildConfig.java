package com.caltavio.steward;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caltavio.steward";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hgsBeta";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.4.3";
  public static final int appID = 1;
}
