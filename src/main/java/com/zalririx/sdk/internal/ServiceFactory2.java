/*
 * Supplies a CheckoutWarningScheduler, produced by SdkModule.createCheckoutWarningMonitor from a
 * ServerClock, a ServiceMarker, a CoroutineScope and a DispatcherProvider. get() resolves all four
 * providers and passes the results to the static provideService. create() builds the factory from
 * the same providers in the same order.
 */
package com.zalririx.sdk.internal;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory2 implements dagger.internal.Provider<CheckoutWarningScheduler> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<ServiceMarker> serviceMarkerProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

  // Holds a provider of a DispatcherProvider, so get() resolves the dispatcher source object, not
  // a dispatcher itself.
  private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

  public ServiceFactory2(SdkModule sdkModule, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<ServiceMarker> serviceMarkerProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    this.sdkModule = sdkModule;
    this.serverClockProvider = serverClockProvider;
    this.serviceMarkerProvider = serviceMarkerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CheckoutWarningScheduler get() {
    // Each call re-queries the four providers in argument order and calls the module again;
    // nothing is cached in this class.
    return provideService(sdkModule, serverClockProvider.get(), serviceMarkerProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static ServiceFactory2 create(SdkModule sdkModule,
      javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<ServiceMarker> serviceMarkerProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    return new ServiceFactory2(sdkModule, serverClockProvider, serviceMarkerProvider, scopeProvider, dispatcherProvider);
  }

  // A null result from createCheckoutWarningMonitor makes checkNotNullFromProvides throw a
  // NullPointerException.
  public static CheckoutWarningScheduler provideService(SdkModule instance, ServerClock serverClock,
      ServiceMarker serviceMarker, kotlinx.coroutines.CoroutineScope scope, DispatcherProvider dispatcherProvider) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCheckoutWarningMonitor(serverClock, serviceMarker, scope, dispatcherProvider));
  }
}
