/*
 * Builds the BeOutSessionListener through SdkModule.createBeOutTrackingServicePort. Each get
 * fetches a TrackersManager, a JourneyTrackingImpl and a ServerClock from their Providers, and
 * checkNotNullFromProvides throws if the module returns null. The static create and
 * provideBeOutTrackingServicePort let generated code build the factory or call the module step
 * without an instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeOutTrackingServicePortProvider implements Factory<BeOutSessionListener> {
  private final SdkModule sdkSource;

  private final Provider<TrackersManager> trackersManagerProvider;

  private final Provider<JourneyTrackingImpl> journeyTrackingProvider;

  /**
   * Despite the name, this Provider supplies a ServerClock.
   */
  private final Provider<ServerClock> timerSourceProvider;

  public BeOutTrackingServicePortProvider(SdkModule sdkSource,
      Provider<TrackersManager> trackersManagerProvider,
      Provider<JourneyTrackingImpl> journeyTrackingProvider,
      Provider<ServerClock> timerSourceProvider) {
    this.sdkSource = sdkSource;
    this.trackersManagerProvider = trackersManagerProvider;
    this.journeyTrackingProvider = journeyTrackingProvider;
    this.timerSourceProvider = timerSourceProvider;
  }

  @Override
  public BeOutSessionListener get() {
    // All three Providers are queried on every call, in constructor order. No result is cached.
    return provideBeOutTrackingServicePort(sdkSource, trackersManagerProvider.get(), journeyTrackingProvider.get(), timerSourceProvider.get());
  }

  public static BeOutTrackingServicePortProvider create(SdkModule sdkSource,
      Provider<TrackersManager> trackersManagerProvider,
      Provider<JourneyTrackingImpl> journeyTrackingProvider,
      Provider<ServerClock> timerSourceProvider) {
    return new BeOutTrackingServicePortProvider(sdkSource, trackersManagerProvider, journeyTrackingProvider, timerSourceProvider);
  }

  public static BeOutSessionListener provideBeOutTrackingServicePort(SdkModule sdkSource,
      TrackersManager trackersManager, JourneyTrackingImpl journeyTracking,
      ServerClock timerSource) {
    // A null port from the module makes this throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(sdkSource.createBeOutTrackingServicePort(trackersManager, journeyTracking, timerSource));
  }
}
