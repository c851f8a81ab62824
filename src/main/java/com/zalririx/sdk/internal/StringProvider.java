/*
 * Supplies a String from SdkModule.createDeviceId, computed from the DeviceIdRepository fetched on
 * each get. A null String makes checkNotNullFromProvides throw.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringProvider implements Factory<String> {
  private final SdkModule sdkSource;

  /**
   * PreferencesProvider produces a DeviceIdRepository from SharedPreferences and can feed this
   * Provider.
   */
  private final Provider<DeviceIdRepository> deviceIdRepositoryProvider;

  public StringProvider(SdkModule sdkSource,
      Provider<DeviceIdRepository> deviceIdRepositoryProvider) {
    this.sdkSource = sdkSource;
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  @Override
  public String get() {
    return provideString(sdkSource, deviceIdRepositoryProvider.get());
  }

  public static StringProvider create(SdkModule sdkSource,
      Provider<DeviceIdRepository> deviceIdRepositoryProvider) {
    return new StringProvider(sdkSource, deviceIdRepositoryProvider);
  }

  public static String provideString(SdkModule sdkSource, DeviceIdRepository deviceIdRepository) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createDeviceId(deviceIdRepository));
  }
}
