/*
 * Dagger factory that builds a ServerClockInterceptor from a ServerClock through
 * SdkModule.createServerClockInterceptor. get reads the clock from a raw supplier and then defers
 * to the static provide.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthenticationInspectorProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider timerSourceSupplier;

  public AuthenticationInspectorProviderFactory(SdkModule sdkModule, Provider timerSourceSupplier) {
    this.sdkModule = sdkModule;
    this.timerSourceSupplier = timerSourceSupplier;
  }

  @Override
  public ServerClockInterceptor get() {
    // The raw supplier's value is cast to ServerClock, so any other type throws ClassCastException
    // here.
    return provide(sdkModule, (ServerClock) timerSourceSupplier.get());
  }

  public static ServerClockInterceptor provide(SdkModule sdkModule, ServerClock timerSource) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(sdkModule.createServerClockInterceptor(timerSource));
  }

  public static AuthenticationInspectorProviderFactory create(SdkModule sdkModule,
      Provider timerSourceSupplier) {
    return new AuthenticationInspectorProviderFactory(sdkModule, timerSourceSupplier);
  }
}
