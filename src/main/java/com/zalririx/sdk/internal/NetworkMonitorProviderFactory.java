/*
 * Dagger factory that returns the result of SdkModule.createNetworkMonitor and has no other
 * dependencies.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkMonitorProviderFactory implements Factory {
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
    // checkNotNullFromProvides throws NullPointerException if the module yields null, rather than
    // passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(sdkModule.createNetworkMonitor());
  }
}
