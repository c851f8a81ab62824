package com.zalririx.sdk.internal;

public final class SessionStoreProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider telemetryEventSinkProvider;

  private final providers.ValueProvider workSchedulerProvider;

  private final providers.ValueProvider lifeCycleProvider;

  private final providers.ValueProvider scopeProvider;

  public SessionStoreProvider(SdkModule module,
      providers.ValueProvider telemetryEventSinkProvider,
      providers.ValueProvider workSchedulerProvider,
      providers.ValueProvider lifeCycleProvider,
      providers.ValueProvider scopeProvider) {
    this.module = module;
    this.telemetryEventSinkProvider = telemetryEventSinkProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public EventSubmitter get() {
    // Resolves all four dependencies anew on each call; nothing is cached here, and each cast must
    // match its provider's type.
    return provideSessionStore(module, (TelemetryEventSink) telemetryEventSinkProvider.get(), (TelemetryWorkScheduler) workSchedulerProvider.get(), (LifeCycleListenerRegistry) lifeCycleProvider.get(), (CoroutineUtils.CoroutineScope) scopeProvider.get());
  }

  public static EventSubmitter provideSessionStore(SdkModule module,
      TelemetryEventSink telemetryEventSink,
      TelemetryWorkScheduler telemetryWorkScheduler,
      LifeCycleListenerRegistry lifeCycle, CoroutineUtils.CoroutineScope scope) {
    // The returned EventSubmitter comes from createTelemetryService. Argument order is sink,
    // scheduler, lifecycle, scope.
    return injection.ParameterMapper.checkNotNull(module.createTelemetryService(telemetryEventSink, telemetryWorkScheduler, lifeCycle, scope));
  }

  public static SessionStoreProvider create(SdkModule module,
      providers.ValueProvider telemetryEventSinkProvider,
      providers.ValueProvider workSchedulerProvider,
      providers.ValueProvider lifeCycleProvider,
      providers.ValueProvider scopeProvider) {
    return new SessionStoreProvider(module, telemetryEventSinkProvider, workSchedulerProvider, lifeCycleProvider, scopeProvider);
  }
}
