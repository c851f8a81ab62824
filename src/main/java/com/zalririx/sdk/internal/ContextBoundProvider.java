/*
 * Builds an IdleObserver from an Android Context and a ServerClock taken from two providers,
 * delegating construction to SdkModule.createIdleObserver. Every get() call asks both providers
 * again and routes through the static provide, which can also be called directly with values
 * already in hand.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Context-bound value provider.
 */
public final class ContextBoundProvider implements dagger.internal.Factory {
  private final SdkModule module;
  private final javax.inject.Provider contextProvider;
  private final javax.inject.Provider timerSourceProvider;

  /**
   * The first provider must supply a Context and the second a ServerClock; swapping them makes
   * get() fail with ClassCastException.
   */
  public ContextBoundProvider(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2) {
    module = sdkModule;
    contextProvider = valueProvider;
    timerSourceProvider = valueProvider2;
  }

  public static ContextBoundProvider create(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2) {
    return new ContextBoundProvider(sdkModule, valueProvider, valueProvider2);
  }

  @Override public IdleObserver get() {
    return provide(module, (Context) contextProvider.get(), (ServerClock) timerSourceProvider.get());
  }

  /**
   * Provides a non-nullable instance of {@linkplain IdleObserver}.
   *
   * @return A generated non-nullable instance of {@link IdleObserver}.
   */
  public static IdleObserver provide(SdkModule sdkModule, Context context, ServerClock timerSource) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createIdleObserver(context, timerSource));
  }
}
