/*
 * Supplies an AuthorizationTokenBroadcaster from SdkModule.createUatTokenStorage with no other
 * dependencies. A null result makes checkNotNullFromProvides throw.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UatTokenStorageProvider implements Factory<AuthorizationTokenBroadcaster> {
  private final SdkModule sdkSource;

  public UatTokenStorageProvider(SdkModule sdkSource) {
    this.sdkSource = sdkSource;
  }

  @Override
  public AuthorizationTokenBroadcaster get() {
    return provideUatTokenStorage(sdkSource);
  }

  public static UatTokenStorageProvider create(SdkModule sdkSource) {
    return new UatTokenStorageProvider(sdkSource);
  }

  public static AuthorizationTokenBroadcaster provideUatTokenStorage(SdkModule sdkSource) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createUatTokenStorage());
  }
}
