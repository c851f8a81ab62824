package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Has no providers of its own. Every get call asks sdkSource again, and nothing is cached here.
 */
public final class PositionStuckDetectorProvider implements Factory<PositionAccuracyDegradationDetector> {
  private final SdkSource sdkSource;

  public PositionStuckDetectorProvider(SdkSource sdkSource) {
    this.sdkSource = sdkSource;
  }

  @Override
  public PositionAccuracyDegradationDetector get() {
    return providePositionStuckDetector(sdkSource);
  }

  public static PositionStuckDetectorProvider create(SdkSource sdkSource) {
    return new PositionStuckDetectorProvider(sdkSource);
  }

  public static PositionAccuracyDegradationDetector providePositionStuckDetector(SdkSource sdkSource) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createPositionStuckDetector());
  }
}
