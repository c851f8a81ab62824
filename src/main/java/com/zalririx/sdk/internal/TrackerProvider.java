package com.zalririx.sdk.internal;

public final class TrackerProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider detectorProvider;

  private final providers.ValueProvider timerProvider;

  private final providers.ValueProvider scopeProvider;

  public TrackerProvider(SdkModule module, providers.ValueProvider detectorProvider,
      providers.ValueProvider timerProvider, providers.ValueProvider scopeProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.timerProvider = timerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PositionDetectorFactory get() {
    // Resolves detector, timer and scope on each call. Nothing is cached, and each cast must match
    // its provider's type.
    return provideTracker(module, (PositionAccuracyDegradationDetector) detectorProvider.get(), (TimerSource) timerProvider.get(), (CoroutineUtils.CoroutineScope) scopeProvider.get());
  }

  public static PositionDetectorFactory provideTracker(SdkModule module,
      PositionAccuracyDegradationDetector detectorFactory,
      TimerSource timerSource, CoroutineUtils.CoroutineScope coroutineScope) {
    // The result is a PositionDetectorFactory from createPositionStrategy. The three arguments
    // differ in type, so an order mistake fails to compile.
    return injection.ParameterMapper.checkNotNull(module.createPositionStrategy(detectorFactory, timerSource, coroutineScope));
  }

  public static TrackerProvider create(SdkModule module,
      providers.ValueProvider detectorProvider,
      providers.ValueProvider timerProvider, providers.ValueProvider scopeProvider) {
    return new TrackerProvider(module, detectorProvider, timerProvider, scopeProvider);
  }
}
