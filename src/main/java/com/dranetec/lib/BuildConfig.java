package com.dranetec.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranetec.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.4.11";
  // Fields from default config.
  public static final String BASE_URL = System.getProperty("dranetec.baseUrl", "https://app.dranetec.io/api/v1/");
  public static final long POLL_TIMER_DURATION = 5000;
  public static final String CORE_API_BASE_URL = System.getProperty("dranetec.baseUrl", "https://api.dranetec.com/api/v1/");
  public static final String SDK_VERSION_NAME = "SDK/0.4.11";
  public static final String MQTT_BROKER_URL = "tcp://broker.dranetec.io";
  public static final String MQTT_BASE_TOPIC = "";
}
