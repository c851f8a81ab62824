/*
 * Dagger factory that produces a ScopedService from createIdleAnalyticsMonitor, which needs an
 * IdleObserver and a ScreenStateObserver. The constructor and create only store the module and the
 * two suppliers. On every call, get pulls one value from each supplier, casts it and passes both
 * to the static provide.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoInitServiceProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider idleObserverSupplier;

  private final Provider screenStateObserverSupplier;

  public static AutoInitServiceProviderFactory create(SdkModule sdkModule,
      Provider idleObserverSupplier, Provider screenStateObserverSupplier) {
    return new AutoInitServiceProviderFactory(sdkModule, idleObserverSupplier, screenStateObserverSupplier);
  }

  @Override
  public ScopedService get() {
    // Both suppliers are raw, so these casts fix the types; the observers are fetched in the order
    // provide takes them.
    return provide(sdkModule, (IdleObserver) idleObserverSupplier.get(), (ScreenStateObserver) screenStateObserverSupplier.get());
  }

  public AutoInitServiceProviderFactory(SdkModule sdkModule, Provider idleObserverSupplier,
      Provider screenStateObserverSupplier) {
    this.sdkModule = sdkModule;
    this.idleObserverSupplier = idleObserverSupplier;
    this.screenStateObserverSupplier = screenStateObserverSupplier;
  }

  public static ScopedService provide(final SdkModule sdkModule,
      final IdleObserver idleObserver, final ScreenStateObserver screenStateObserver) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createIdleAnalyticsMonitor(idleObserver, screenStateObserver));
  }
}
