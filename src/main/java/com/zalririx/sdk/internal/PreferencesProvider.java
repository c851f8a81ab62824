/*
 * Supplies a DeviceIdRepository built by SdkModule.createDeviceIdRepository. Each get fetches
 * SharedPreferences from its Provider, and a null repository makes checkNotNullFromProvides throw.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesProvider implements Factory<DeviceIdRepository> {
  private final SdkModule sdkSource;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesProvider(SdkModule sdkSource,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sdkSource = sdkSource;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DeviceIdRepository get() {
    return providePreferences(sdkSource, sharedPreferencesProvider.get());
  }

  public static PreferencesProvider create(SdkModule sdkSource,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesProvider(sdkSource, sharedPreferencesProvider);
  }

  /**
   * StringProvider.provideString takes a DeviceIdRepository of this type and hands it to
   * createDeviceId. The two factories can therefore be chained.
   */
  public static DeviceIdRepository providePreferences(SdkModule sdkSource,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createDeviceIdRepository(sharedPreferences));
  }
}
