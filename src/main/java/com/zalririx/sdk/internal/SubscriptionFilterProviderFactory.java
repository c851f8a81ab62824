/*
 * Dagger factory that builds a SubscriptionFilter from a PositionTracker and a LocationVerifier.
 * The constructor and create store the module and two raw suppliers. On every call, get reads both
 * suppliers, casts their values and passes them to the static provide.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionFilterProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider positionTrackerSupplier;

  private final Provider mockLocationTrackerSupplier;

  public SubscriptionFilterProviderFactory(
      SdkModule sdkModule, Provider positionTrackerSupplier,
      Provider mockLocationTrackerSupplier) {
    this.sdkModule = sdkModule;
    this.positionTrackerSupplier = positionTrackerSupplier;
    this.mockLocationTrackerSupplier = mockLocationTrackerSupplier;
  }

  @Override
  public SubscriptionFilter get() {
    // The value from mockLocationTrackerSupplier must be a LocationVerifier and the first
    // supplier's a PositionTracker, or these casts throw ClassCastException.
    return provide(sdkModule, (PositionTracker) positionTrackerSupplier.get(), (LocationVerifier) mockLocationTrackerSupplier.get());
  }

  /**
   * This builds the filter from createClientOptionsListener and needs both trackers. The module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SubscriptionFilter provide(SdkModule sdkModule, PositionTracker positionTracker,
      LocationVerifier mockLocationTracker) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createClientOptionsListener(positionTracker, mockLocationTracker));
  }

  /**
   * The arguments follow the constructor's order, with the position supplier before the verifier
   * supplier; swapping them still compiles but fails at the casts in get.
   */
  public static SubscriptionFilterProviderFactory create(SdkModule sdkModule,
      Provider positionTrackerSupplier, Provider mockLocationTrackerSupplier) {
    return new SubscriptionFilterProviderFactory(sdkModule, positionTrackerSupplier, mockLocationTrackerSupplier);
  }
}
