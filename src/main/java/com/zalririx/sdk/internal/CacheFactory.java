package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheFactory implements k6.f_2<SensorDataCollector> {
  private final SdkModule sdkModule;

  private final l6.a_2<ServerClock> serverClockProvider;

  private final l6.a_2<Context> contextProvider;

  public CacheFactory(SdkModule sdkModule, l6.a_2<ServerClock> serverClockProvider,
      l6.a_2<Context> contextProvider) {
    this.sdkModule = sdkModule;
    this.serverClockProvider = serverClockProvider;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(SdkModule sdkModule,
      l6.a_2<ServerClock> serverClockProvider, l6.a_2<Context> contextProvider) {
    return new CacheFactory(sdkModule, serverClockProvider, contextProvider);
  }

  @Override
  public SensorDataCollector get() {
    return provideCache(sdkModule, serverClockProvider.get(), contextProvider.get());
  }

  public static SensorDataCollector provideCache(SdkModule instance, ServerClock serverClock,
      Context context) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createSensorDataCollector(serverClock, context));
  }
}
