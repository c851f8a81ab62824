/*
 * Builds a TrackerActiveMonitor through SdkModule.createTrackerActiveMonitor. Each get fetches a
 * TrackingHttpApi, a LifeCycleListenerRegistry and a CoroutineScope from their Providers, and
 * checkNotNullFromProvides throws if the monitor is null. The static create and
 * provideTrackerActiveMonitor let generated code build the factory or call the module step without
 * an instance.
 */
package com.zalririx.sdk.internal;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerActiveMonitorProvider implements Factory<TrackerActiveMonitor> {
  private final SdkModule sdkSource;

  private final Provider<TrackingHttpApi> trackingHttpApiProvider;

  /**
   * AppComponent.getClock returns this LifeCycleListenerRegistry type.
   */
  private final Provider<LifeCycleListenerRegistry> lifeCycleListenerRegistryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public TrackerActiveMonitorProvider(SdkModule sdkSource, Provider<TrackingHttpApi> trackingHttpApiProvider,
      Provider<LifeCycleListenerRegistry> lifeCycleListenerRegistryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.sdkSource = sdkSource;
    this.trackingHttpApiProvider = trackingHttpApiProvider;
    this.lifeCycleListenerRegistryProvider = lifeCycleListenerRegistryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public TrackerActiveMonitor get() {
    // All three Providers are queried on each call, in constructor order. No result is cached
    // here.
    return provideTrackerActiveMonitor(sdkSource, trackingHttpApiProvider.get(), lifeCycleListenerRegistryProvider.get(), scopeProvider.get());
  }

  public static TrackerActiveMonitorProvider create(SdkModule sdkSource,
      Provider<TrackingHttpApi> trackingHttpApiProvider,
      Provider<LifeCycleListenerRegistry> lifeCycleListenerRegistryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new TrackerActiveMonitorProvider(sdkSource, trackingHttpApiProvider, lifeCycleListenerRegistryProvider, scopeProvider);
  }

  public static TrackerActiveMonitor provideTrackerActiveMonitor(SdkModule sdkSource,
      TrackingHttpApi trackingHttpApi, LifeCycleListenerRegistry lifeCycleListenerRegistry,
      CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(sdkSource.createTrackerActiveMonitor(trackingHttpApi, lifeCycleListenerRegistry, scope));
  }
}
