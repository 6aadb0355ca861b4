package com.calrera.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calrera.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oficial";
  public static final int VERSION_CODE = 160;
  public static final String VERSION_NAME = "2.3.2";
  public static final String BASE_URL_SITE = "https://beta.site.example/";
  public static final String PROVIDER_AUTHORITY = "com.calrera.model.location.PlaceProvider";
}
