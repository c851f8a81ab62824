/*
 * Provides a DurationTimer for Dagger; the object comes from SdkModule.createHeartbeatMonitor, fed
 * with a Context and a ServerClock. get() resolves both providers and hands them to the static
 * provideDurationTimer, which also works without a factory instance. create() forwards to the
 * constructor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DurationTimerFactory implements dagger.internal.Provider<DurationTimer> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  public DurationTimerFactory(SdkModule sdkModule, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public DurationTimer get() {
    // Context is read before ServerClock. No timer is cached, so each get() yields whatever
    // createHeartbeatMonitor returns for that call.
    return provideDurationTimer(sdkModule, contextProvider.get(), serverClockProvider.get());
  }

  public static DurationTimerFactory create(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> serverClockProvider) {
    return new DurationTimerFactory(sdkModule, contextProvider, serverClockProvider);
  }

  public static DurationTimer provideDurationTimer(SdkModule instance, Context context,
      ServerClock serverClock) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHeartbeatMonitor(context, serverClock));
  }
}
