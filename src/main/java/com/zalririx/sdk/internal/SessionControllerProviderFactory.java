/*
 * Dagger factory that builds a SessionController from a Context and a ServerClock by calling
 * SdkModule.createClockInfoMonitor. Each time, get reads both values from raw suppliers and casts
 * them, Context first and then ServerClock, to match provide's parameters.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionControllerProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider contextSupplier;

  private final Provider timerSourceSupplier;

  public SessionControllerProviderFactory(SdkModule sdkModule, Provider contextSupplier,
      Provider timerSourceSupplier) {
    this.sdkModule = sdkModule;
    this.contextSupplier = contextSupplier;
    this.timerSourceSupplier = timerSourceSupplier;
  }

  @Override
  public SessionController get() {
    return provide(sdkModule, (Context) contextSupplier.get(), (ServerClock) timerSourceSupplier.get());
  }

  public static SessionController provide(SdkModule sdkModule, Context context,
      ServerClock timerSource) {
    // checkNotNullFromProvides throws NullPointerException if createClockInfoMonitor returns null,
    // so no null SessionController leaves this method.
    return Preconditions.checkNotNullFromProvides(sdkModule.createClockInfoMonitor(context, timerSource));
  }

  public static SessionControllerProviderFactory create(SdkModule sdkModule, Provider contextSupplier,
      Provider timerSourceSupplier) {
    return new SessionControllerProviderFactory(sdkModule, contextSupplier, timerSourceSupplier);
  }
}
