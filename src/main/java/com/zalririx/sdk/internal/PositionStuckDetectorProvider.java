/*
 * Supplies a PositionAccuracyDegradationDetector by calling SdkModule.createPositionStuckDetector
 * on every get. It has no other dependencies, and a null result makes checkNotNullFromProvides
 * throw.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PositionStuckDetectorProvider implements Factory<PositionAccuracyDegradationDetector> {
  private final SdkModule sdkSource;

  public PositionStuckDetectorProvider(SdkModule sdkSource) {
    this.sdkSource = sdkSource;
  }

  @Override
  public PositionAccuracyDegradationDetector get() {
    return providePositionStuckDetector(sdkSource);
  }

  public static PositionStuckDetectorProvider create(SdkModule sdkSource) {
    return new PositionStuckDetectorProvider(sdkSource);
  }

  /**
   * Static, so callers can get the detector without building the factory.
   */
  public static PositionAccuracyDegradationDetector providePositionStuckDetector(SdkModule sdkSource) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createPositionStuckDetector());
  }
}
