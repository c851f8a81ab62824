package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The position tracker and mock location tracker are read from their suppliers on each get().
 * SdkModule is held directly.
 */
public final class SubscriptionFilterProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 positionTrackerSupplier;

  private final a_2 mockLocationTrackerSupplier;

  public SubscriptionFilterProviderFactory(
      SdkModule sdkModule, a_2 positionTrackerSupplier,
      a_2 mockLocationTrackerSupplier) {
    this.sdkModule = sdkModule;
    this.positionTrackerSupplier = positionTrackerSupplier;
    this.mockLocationTrackerSupplier = mockLocationTrackerSupplier;
  }

  @Override
  public SubscriptionFilter get() {
    return provide(sdkModule, (PositionTracker) positionTrackerSupplier.get(), (MockLocationTracker) mockLocationTrackerSupplier.get());
  }

  /**
   * This builds the filter from createClientOptionsListener and needs both trackers. The module's
   * result passes through e_2.c before it is returned.
   */
  public static SubscriptionFilter provide(SdkModule sdkModule, PositionTracker positionTracker,
      MockLocationTracker mockLocationTracker) {
    return e_2.c(sdkModule.createClientOptionsListener(positionTracker, mockLocationTracker));
  }

  public static SubscriptionFilterProviderFactory create(SdkModule sdkModule,
      a_2 positionTrackerSupplier, a_2 mockLocationTrackerSupplier) {
    return new SubscriptionFilterProviderFactory(sdkModule, positionTrackerSupplier, mockLocationTrackerSupplier);
  }
}
