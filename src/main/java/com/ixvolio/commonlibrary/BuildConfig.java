package com.ixvolio.commonlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.ixvolio.commonlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "4.2.7";
  public static final boolean openLog = false;
  public static final String apiUrl = "https://app.gameplatform.example/";
  public static final String payUrl = "https://pay.gameplatform.example/payment_center";
  public static final String payWxUrl = "https://pay.gameplatform.example";
  public static final String webUrl = "https://csgo.gameplatform.example/";
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvolio.commonlibrary";
}
