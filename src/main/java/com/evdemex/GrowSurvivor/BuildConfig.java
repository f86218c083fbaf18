package com.evdemex.GrowSurvivor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evdemex.GrowSurvivor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2026121501;
  public static final String VERSION_NAME = "8.4.5";
}
