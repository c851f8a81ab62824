/*
 * Dagger factory that exposes the SharedPreferences returned by SdkModule.getSharedPreferences and
 * has no other inputs.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SharedPreferencesProviderFactory implements Factory {
  private final SdkModule sdkModule;

  /**
   * Calls provide anew on each request, so whether the same SharedPreferences object is reused
   * depends only on getSharedPreferences.
   */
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
    // checkNotNullFromProvides throws NullPointerException if the module returns null preferences.
    return Preconditions.checkNotNullFromProvides(sdkModule.getSharedPreferences());
  }
}
