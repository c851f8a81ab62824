package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The idle observer and screen state observer are both read from their suppliers on each get().
 */
public final class AutoInitServiceProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 idleObserverSupplier;

  private final a_2 screenStateObserverSupplier;

  public static AutoInitServiceProviderFactory create(SdkModule sdkModule,
      a_2 idleObserverSupplier, a_2 screenStateObserverSupplier) {
    return new AutoInitServiceProviderFactory(sdkModule, idleObserverSupplier, screenStateObserverSupplier);
  }

  @Override
  public AutoInitService get() {
    return provide(sdkModule, (IdleObserver) idleObserverSupplier.get(), (ScreenStateObserver) screenStateObserverSupplier.get());
  }

  public AutoInitServiceProviderFactory(SdkModule sdkModule, a_2 idleObserverSupplier,
      a_2 screenStateObserverSupplier) {
    this.sdkModule = sdkModule;
    this.idleObserverSupplier = idleObserverSupplier;
    this.screenStateObserverSupplier = screenStateObserverSupplier;
  }

  /**
   * The service is the object returned by createIdleAnalyticsMonitor, and both observers are
   * required.
   */
  public static AutoInitService provide(final SdkModule sdkModule,
      final IdleObserver idleObserver, final ScreenStateObserver screenStateObserver) {
    return e_2.c(sdkModule.createIdleAnalyticsMonitor(idleObserver, screenStateObserver));
  }
}
