package com.zalririx.sdk.internal;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory2 implements k6.f_2<CheckoutWarningScheduler> {
  private final SdkModule sdkModule;

  private final l6.a_2<ServerClock> serverClockProvider;

  private final l6.a_2<ServiceMarker> serviceMarkerProvider;

  private final l6.a_2<b8.N_2> scopeProvider;

  private final l6.a_2<DispatcherProvider> dispatcherProvider;

  public ServiceFactory2(SdkModule sdkModule, l6.a_2<ServerClock> serverClockProvider,
      l6.a_2<ServiceMarker> serviceMarkerProvider,
      l6.a_2<b8.N_2> scopeProvider,
      l6.a_2<DispatcherProvider> dispatcherProvider) {
    this.sdkModule = sdkModule;
    this.serverClockProvider = serverClockProvider;
    this.serviceMarkerProvider = serviceMarkerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CheckoutWarningScheduler get() {
    // Each call reads every dependency from its provider, in the same order as provideService
    // takes them.
    return provideService(sdkModule, serverClockProvider.get(), serviceMarkerProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static ServiceFactory2 create(SdkModule sdkModule,
      l6.a_2<ServerClock> serverClockProvider,
      l6.a_2<ServiceMarker> serviceMarkerProvider,
      l6.a_2<b8.N_2> scopeProvider,
      l6.a_2<DispatcherProvider> dispatcherProvider) {
    return new ServiceFactory2(sdkModule, serverClockProvider, serviceMarkerProvider, scopeProvider, dispatcherProvider);
  }

  public static CheckoutWarningScheduler provideService(SdkModule instance, ServerClock serverClock,
      ServiceMarker serviceMarker, b8.N_2 scope, DispatcherProvider dispatcherProvider) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createCheckoutWarningMonitor(serverClock, serviceMarker, scope, dispatcherProvider));
  }
}
