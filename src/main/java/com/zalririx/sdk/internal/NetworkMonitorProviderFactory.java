package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;

/**
 * This needs only the module, so get() reads no supplier and calls createNetworkMonitor again each
 * time.
 */
public final class NetworkMonitorProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  public static NetworkMonitorProviderFactory create(SdkModule sdkModule) {
    return new NetworkMonitorProviderFactory(sdkModule);
  }

  @Override
  public NetworkMonitor get() {
    return provide(sdkModule);
  }

  public NetworkMonitorProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static NetworkMonitor provide(final SdkModule sdkModule) {
    return e_2.c(sdkModule.createNetworkMonitor());
  }
}
