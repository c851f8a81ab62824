/*
 * Dagger factory for the PositionDetectorFactory. get fetches a
 * PositionAccuracyDegradationDetector, a ServerClock and a coroutine scope from untyped providers.
 * provideTracker hands them to the module's createPositionStrategy and rejects a null result.
 */
package com.zalririx.sdk.internal;

public final class TrackerProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider detectorProvider;

  private final javax.inject.Provider timerProvider;

  private final javax.inject.Provider scopeProvider;

  public TrackerProvider(SdkModule module, javax.inject.Provider detectorProvider,
      javax.inject.Provider timerProvider, javax.inject.Provider scopeProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.timerProvider = timerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PositionDetectorFactory get() {
    // The three casts follow provideTracker's parameter order. Each call resolves fresh values, so
    // whether instances are shared depends on how those providers are scoped.
    return provideTracker(module, (PositionAccuracyDegradationDetector) detectorProvider.get(), (ServerClock) timerProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get());
  }

  public static PositionDetectorFactory provideTracker(SdkModule module,
      PositionAccuracyDegradationDetector detectorFactory,
      ServerClock timerSource, kotlinx.coroutines.CoroutineScope coroutineScope) {
    // The values reach the module in the order detector, timer, scope.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPositionStrategy(detectorFactory, timerSource, coroutineScope));
  }

  public static TrackerProvider create(SdkModule module,
      javax.inject.Provider detectorProvider,
      javax.inject.Provider timerProvider, javax.inject.Provider scopeProvider) {
    return new TrackerProvider(module, detectorProvider, timerProvider, scopeProvider);
  }
}
