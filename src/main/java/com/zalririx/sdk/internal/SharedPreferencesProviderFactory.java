package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import k6.e_2;
import k6.f_2;

/**
 * This needs only the module. Each get() calls getSharedPreferences on it again.
 */
public final class SharedPreferencesProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  @Override
  public SharedPreferences get() {
    return provide(sdkModule);
  }

  public static SharedPreferencesProviderFactory create(final SdkModule sdkModule) {
    return new SharedPreferencesProviderFactory(sdkModule);
  }

  public SharedPreferencesProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static SharedPreferences provide(final SdkModule sdkModule) {
    return e_2.c(sdkModule.getSharedPreferences());
  }
}
