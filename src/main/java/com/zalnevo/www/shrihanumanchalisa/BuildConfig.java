package com.zalnevo.www.shrihanumanchalisa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnevo.www.shrihanumanchalisa";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "SDK Upgrade - 07 Sep 2020";
}
