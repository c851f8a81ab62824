package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;

/**
 * This needs only the module. The store comes from createSdkWarningManager on every get().
 */
public final class WarningsStoreProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  public WarningsStoreProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static WarningsStoreProviderFactory create(final SdkModule sdkModule) {
    return new WarningsStoreProviderFactory(sdkModule);
  }

  @Override
  public WarningsStore get() {
    return provide(sdkModule);
  }

  public static WarningsStore provide(final SdkModule sdkModule) {
    return e_2.c(sdkModule.createSdkWarningManager());
  }
}
