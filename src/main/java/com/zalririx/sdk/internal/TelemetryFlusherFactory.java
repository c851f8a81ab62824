/*
 * Dagger factory that produces a TelemetryFlusher. get fetches an event sink and an upload API
 * from two providers and passes both to SdkModule.createTelemetryRepository, whose result must not
 * be null.
 */
package com.zalririx.sdk.internal;

public final class TelemetryFlusherFactory implements dagger.internal.Factory {
  private final SdkModule component;

  private final javax.inject.Provider storeProvider;

  private final javax.inject.Provider listProvider;

  public TelemetryFlusherFactory(
      SdkModule component,
      javax.inject.Provider storeProvider,
      javax.inject.Provider listProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
    this.listProvider = listProvider;
  }

  @Override
  public TelemetryFlusher get() {
    // The providers are untyped, so a wrong type fails here with ClassCastException; both
    // providers are queried on every call.
    return createTelemetryFlusher(
        component, (TelemetryEventSink) storeProvider.get(), (TelemetryUploadApi) listProvider.get());
  }

  public static TelemetryFlusher createTelemetryFlusher(
      final SdkModule component, final TelemetryEventSink store, final TelemetryUploadApi service) {
    // A null return from the module method raises NullPointerException instead of reaching
    // callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createTelemetryRepository(store, service));
  }

  public static TelemetryFlusherFactory create(
      SdkModule component,
      javax.inject.Provider storeProvider,
      javax.inject.Provider listProvider) {
    return new TelemetryFlusherFactory(component, storeProvider, listProvider);
  }
}
