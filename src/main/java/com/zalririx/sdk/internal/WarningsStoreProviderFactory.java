/*
 * Dagger factory that returns the WarningsStore made by SdkModule.createSdkWarningManager and has
 * no other inputs.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WarningsStoreProviderFactory implements Factory {
  private final SdkModule sdkModule;

  public WarningsStoreProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static WarningsStoreProviderFactory create(final SdkModule sdkModule) {
    return new WarningsStoreProviderFactory(sdkModule);
  }

  @Override
  public WarningsStore get() {
    // Builds through provide on every call; no instance is kept in this factory.
    return provide(sdkModule);
  }

  public static WarningsStore provide(final SdkModule sdkModule) {
    // checkNotNullFromProvides throws NullPointerException instead of returning a null
    // WarningsStore.
    return Preconditions.checkNotNullFromProvides(sdkModule.createSdkWarningManager());
  }
}
