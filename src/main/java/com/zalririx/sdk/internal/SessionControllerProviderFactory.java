package com.zalririx.sdk.internal;

import android.content.Context;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The context and timer source are read from their suppliers on each get().
 */
public final class SessionControllerProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 contextSupplier;

  private final a_2 timerSourceSupplier;

  public SessionControllerProviderFactory(SdkModule sdkModule, a_2 contextSupplier,
      a_2 timerSourceSupplier) {
    this.sdkModule = sdkModule;
    this.contextSupplier = contextSupplier;
    this.timerSourceSupplier = timerSourceSupplier;
  }

  @Override
  public SessionController get() {
    return provide(sdkModule, (Context) contextSupplier.get(), (TimerSource) timerSourceSupplier.get());
  }

  /**
   * The controller is the object returned by createClockInfoMonitor for this context and timer
   * source.
   */
  public static SessionController provide(SdkModule sdkModule, Context context,
      TimerSource timerSource) {
    return e_2.c(sdkModule.createClockInfoMonitor(context, timerSource));
  }

  public static SessionControllerProviderFactory create(SdkModule sdkModule, a_2 contextSupplier,
      a_2 timerSourceSupplier) {
    return new SessionControllerProviderFactory(sdkModule, contextSupplier, timerSourceSupplier);
  }
}
