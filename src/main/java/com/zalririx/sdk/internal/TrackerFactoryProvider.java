package com.zalririx.sdk.internal;

import android.content.Context;

public final class TrackerFactoryProvider implements injection.Provider {
  /**
   * Unlike the other providers, this one builds through SdkComponentFactory rather than SdkModule.
   */
  private final SdkComponentFactory factory;

  private final providers.ValueProvider contextProvider;

  private final providers.ValueProvider timerProvider;

  public TrackerFactoryProvider(SdkComponentFactory factory,
      providers.ValueProvider contextProvider,
      providers.ValueProvider timerProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public ServiceMarker get() {
    // Context and timer are fetched on each call. The result is a ServiceMarker from
    // createLocationProvider.
    return provideTracker(factory, (Context) contextProvider.get(), (TimerSource) timerProvider.get());
  }

  public static TrackerFactoryProvider create(SdkComponentFactory factory,
      providers.ValueProvider contextProvider,
      providers.ValueProvider timerProvider) {
    return new TrackerFactoryProvider(factory, contextProvider, timerProvider);
  }

  public static ServiceMarker provideTracker(SdkComponentFactory factory, Context context,
      TimerSource timerSource) {
    return injection.ParameterMapper.checkNotNull(factory.createLocationProvider(context, timerSource));
  }
}
