/*
 * Dagger factory that takes its builder from SdkComponentFactory instead of SdkModule. get pulls
 * the Android Context and a ServerClock from its providers, and provideTracker passes them to
 * createLocationProvider, whose ServiceMarker result must not be null.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

public final class TrackerFactoryProvider implements dagger.internal.Factory {
  private final SdkComponentFactory factory;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider timerProvider;

  public TrackerFactoryProvider(SdkComponentFactory factory,
      javax.inject.Provider contextProvider,
      javax.inject.Provider timerProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public ServiceMarker get() {
    // Both providers are asked on every call. If either returns another type, its cast throws
    // ClassCastException.
    return provideTracker(factory, (Context) contextProvider.get(), (ServerClock) timerProvider.get());
  }

  public static TrackerFactoryProvider create(SdkComponentFactory factory,
      javax.inject.Provider contextProvider,
      javax.inject.Provider timerProvider) {
    return new TrackerFactoryProvider(factory, contextProvider, timerProvider);
  }

  public static ServiceMarker provideTracker(SdkComponentFactory factory, Context context,
      ServerClock timerSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createLocationProvider(context, timerSource));
  }
}
