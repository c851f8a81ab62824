/*
 * Builds a TrackerController through SdkModule.createTracker. Each get fetches a TrackersManager,
 * a ServerClock and a ComponentRegistry from their Providers, and checkNotNullFromProvides throws
 * if the controller is null. The static create and provideTracker let generated code build the
 * factory or run the module step directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerControllerProvider implements Factory<TrackerController> {
  private final SdkModule sdkSource;

  private final Provider<TrackersManager> trackersManagerProvider;

  /**
   * Despite the name, this Provider supplies a ServerClock.
   */
  private final Provider<ServerClock> timerSourceProvider;

  private final Provider<ComponentRegistry> componentRegistryProvider;

  public TrackerControllerProvider(SdkModule sdkSource, Provider<TrackersManager> trackersManagerProvider,
      Provider<ServerClock> timerSourceProvider,
      Provider<ComponentRegistry> componentRegistryProvider) {
    this.sdkSource = sdkSource;
    this.trackersManagerProvider = trackersManagerProvider;
    this.timerSourceProvider = timerSourceProvider;
    this.componentRegistryProvider = componentRegistryProvider;
  }

  @Override
  public TrackerController get() {
    // The three Providers are queried on every call, and nothing is cached.
    return provideTracker(sdkSource, trackersManagerProvider.get(), timerSourceProvider.get(), componentRegistryProvider.get());
  }

  public static TrackerControllerProvider create(SdkModule sdkSource,
      Provider<TrackersManager> trackersManagerProvider,
      Provider<ServerClock> timerSourceProvider,
      Provider<ComponentRegistry> componentRegistryProvider) {
    return new TrackerControllerProvider(sdkSource, trackersManagerProvider, timerSourceProvider, componentRegistryProvider);
  }

  public static TrackerController provideTracker(SdkModule sdkSource, TrackersManager trackersManager,
      ServerClock timerSource, ComponentRegistry componentRegistry) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createTracker(trackersManager, timerSource, componentRegistry));
  }
}
