/*
 * Supplies a ScreenStateObserver that SdkModule.createScreenStateObserver creates from a Context
 * and a ServerClock. get() pulls both from their providers and calls the static provideStorage,
 * which holds the module call and the null check. create() only forwards to the constructor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageFactory2 implements dagger.internal.Provider<ScreenStateObserver> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  public StorageFactory2(SdkModule sdkModule, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }

  @Override
  public ScreenStateObserver get() {
    // Context is resolved first, then ServerClock. No observer is held, so every get() calls
    // createScreenStateObserver again.
    return provideStorage(sdkModule, contextProvider.get(), serverClockProvider.get());
  }

  public static StorageFactory2 create(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> serverClockProvider) {
    return new StorageFactory2(sdkModule, contextProvider, serverClockProvider);
  }

  public static ScreenStateObserver provideStorage(SdkModule instance, Context context,
      ServerClock serverClock) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createScreenStateObserver(context, serverClock));
  }
}
