/*
 * Gives Dagger a SensorDataCollector, made by SdkModule.createSensorDataCollector from a
 * ServerClock and a Context. get() resolves both providers and calls the static provideCache,
 * which holds the module call and the null check. create() only forwards to the constructor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheFactory implements dagger.internal.Provider<SensorDataCollector> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public CacheFactory(SdkModule sdkModule, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.sdkModule = sdkModule;
    this.serverClockProvider = serverClockProvider;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(SdkModule sdkModule,
      javax.inject.Provider<ServerClock> serverClockProvider, javax.inject.Provider<Context> contextProvider) {
    return new CacheFactory(sdkModule, serverClockProvider, contextProvider);
  }

  @Override
  public SensorDataCollector get() {
    // The ServerClock is requested before the Context, matching the order
    // createSensorDataCollector takes them; nothing is stored between calls.
    return provideCache(sdkModule, serverClockProvider.get(), contextProvider.get());
  }

  public static SensorDataCollector provideCache(SdkModule instance, ServerClock serverClock,
      Context context) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSensorDataCollector(serverClock, context));
  }
}
