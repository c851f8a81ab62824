package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The timer source is resolved from its supplier each time get() is called.
 */
public final class AuthenticationInspectorProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 timerSourceSupplier;

  public AuthenticationInspectorProviderFactory(SdkModule sdkModule, a_2 timerSourceSupplier) {
    this.sdkModule = sdkModule;
    this.timerSourceSupplier = timerSourceSupplier;
  }

  @Override
  public AuthenticationInspector get() {
    return provide(sdkModule, (TimerSource) timerSourceSupplier.get());
  }

  /**
   * This returns the object made by createServerClockInterceptor from the given timer source.
   */
  public static AuthenticationInspector provide(SdkModule sdkModule, TimerSource timerSource) {
    return e_2.c(sdkModule.createServerClockInterceptor(timerSource));
  }

  public static AuthenticationInspectorProviderFactory create(SdkModule sdkModule,
      a_2 timerSourceSupplier) {
    return new AuthenticationInspectorProviderFactory(sdkModule, timerSourceSupplier);
  }
}
