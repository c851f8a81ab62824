/*
 * Dagger factory for a TelemetryEventSink. get fetches the ZalririxDatabase from its provider, and
 * provideService asks the module's createTelemetrySqliteAdapter to build the sink over it,
 * rejecting null.
 */
package com.zalririx.sdk.internal;

public final class ServiceProvider3 implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider databaseProvider;

  public ServiceProvider3(SdkModule module,
      javax.inject.Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TelemetryEventSink get() {
    // The database is fetched on every call, and a provider of another type fails here with
    // ClassCastException.
    return provideService(module, (ZalririxDatabase) databaseProvider.get());
  }

  public static ServiceProvider3 create(SdkModule module,
      javax.inject.Provider databaseProvider) {
    return new ServiceProvider3(module, databaseProvider);
  }

  public static TelemetryEventSink provideService(SdkModule module, ZalririxDatabase db) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTelemetrySqliteAdapter(db));
  }
}
