package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DurationTimerFactory implements k6.f_2<DurationTimer> {
  private final SdkModule sdkModule;

  private final l6.a_2<Context> contextProvider;

  private final l6.a_2<ServerClock> serverClockProvider;

  public DurationTimerFactory(SdkModule sdkModule, l6.a_2<Context> contextProvider,
      l6.a_2<ServerClock> serverClockProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public DurationTimer get() {
    return provideDurationTimer(sdkModule, contextProvider.get(), serverClockProvider.get());
  }

  public static DurationTimerFactory create(SdkModule sdkModule,
      l6.a_2<Context> contextProvider, l6.a_2<ServerClock> serverClockProvider) {
    return new DurationTimerFactory(sdkModule, contextProvider, serverClockProvider);
  }

  public static DurationTimer provideDurationTimer(SdkModule instance, Context context,
      ServerClock serverClock) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createHeartbeatMonitor(context, serverClock));
  }
}
