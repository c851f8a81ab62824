/*
 * Dagger factory for the EventSubmitter that the module's createTelemetryService creates. Each get
 * call pulls four values from untyped providers: a TelemetryEventSink, a TelemetryWorkScheduler,
 * the LifeCycleListenerRegistry and a coroutine scope. It casts them and passes them to
 * provideSessionStore, which delegates to the module and rejects a null result.
 */
package com.zalririx.sdk.internal;

public final class SessionStoreProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider telemetryEventSinkProvider;

  private final javax.inject.Provider workSchedulerProvider;

  private final javax.inject.Provider lifeCycleProvider;

  private final javax.inject.Provider scopeProvider;

  public SessionStoreProvider(SdkModule module,
      javax.inject.Provider telemetryEventSinkProvider,
      javax.inject.Provider workSchedulerProvider,
      javax.inject.Provider lifeCycleProvider,
      javax.inject.Provider scopeProvider) {
    this.module = module;
    this.telemetryEventSinkProvider = telemetryEventSinkProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public EventSubmitter get() {
    // The casts follow provideSessionStore's parameter order. A provider that returns a mismatched
    // type fails here with ClassCastException.
    return provideSessionStore(module, (TelemetryEventSink) telemetryEventSinkProvider.get(), (TelemetryWorkScheduler) workSchedulerProvider.get(), (LifeCycleListenerRegistry) lifeCycleProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
  }

  public static EventSubmitter provideSessionStore(SdkModule module,
      TelemetryEventSink telemetryEventSink,
      TelemetryWorkScheduler telemetryWorkScheduler,
      LifeCycleListenerRegistry lifeCycle, kotlinx.coroutines.CoroutineScope scope) {
    // Dagger's provides check throws if the module returns null, so injection sites never receive
    // a null submitter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTelemetryService(telemetryEventSink, telemetryWorkScheduler, lifeCycle, scope));
  }

  public static SessionStoreProvider create(SdkModule module,
      javax.inject.Provider telemetryEventSinkProvider,
      javax.inject.Provider workSchedulerProvider,
      javax.inject.Provider lifeCycleProvider,
      javax.inject.Provider scopeProvider) {
    return new SessionStoreProvider(module, telemetryEventSinkProvider, workSchedulerProvider, lifeCycleProvider, scopeProvider);
  }
}
