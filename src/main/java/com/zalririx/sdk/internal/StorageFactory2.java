package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageFactory2 implements k6.f_2<ScreenStateObserver> {
  private final SdkModule sdkModule;

  private final l6.a_2<Context> contextProvider;

  private final l6.a_2<ServerClock> serverClockProvider;

  public StorageFactory2(SdkModule sdkModule, l6.a_2<Context> contextProvider,
      l6.a_2<ServerClock> serverClockProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public ScreenStateObserver get() {
    return provideStorage(sdkModule, contextProvider.get(), serverClockProvider.get());
  }

  public static StorageFactory2 create(SdkModule sdkModule,
      l6.a_2<Context> contextProvider, l6.a_2<ServerClock> serverClockProvider) {
    return new StorageFactory2(sdkModule, contextProvider, serverClockProvider);
  }

  public static ScreenStateObserver provideStorage(SdkModule instance, Context context,
      ServerClock serverClock) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createScreenStateObserver(context, serverClock));
  }
}
