/*
 * Assembles an EventsBatchFlusher from a tracking event store, a tracker repository, a journey
 * tracking instance and a Function1, each taken from its own provider, by calling
 * SdkModule.createSingleEventsBatchFlusher. get() resolves all four providers and delegates to the
 * static provide, which rejects a null result with a NullPointerException.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a non-nullable instance of {@linkplain EventsBatchFlusher}.
 */
public final class ServiceProvider2 implements dagger.internal.Factory {
  private final SdkModule module;
  private final javax.inject.Provider trackingEventStoreProvider;
  private final javax.inject.Provider trackerRepositoryProvider;
  private final javax.inject.Provider journeyTrackingProvider;
  private final javax.inject.Provider positionStatusCallbackProvider;

  /**
   * Providers are matched by position: first TrackingEventStore, second TrackerRepository, third
   * JourneyTrackingImpl, fourth a Function1; a mismatch surfaces as ClassCastException in get().
   */
  public ServiceProvider2(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3, javax.inject.Provider valueProvider4) {
    module = sdkModule;
    trackingEventStoreProvider = valueProvider;
    trackerRepositoryProvider = valueProvider2;
    journeyTrackingProvider = valueProvider3;
    positionStatusCallbackProvider = valueProvider4;
  }

  @Override public EventsBatchFlusher get() {
    // The Function1 held in positionStatusCallbackProvider is what provide receives as its
    // settingsCreator argument.
    return provide(module, (TrackingEventStore) trackingEventStoreProvider.get(), (TrackerRepository) trackerRepositoryProvider.get(), (JourneyTrackingImpl) journeyTrackingProvider.get(), (kotlin.jvm.functions.Function1) positionStatusCallbackProvider.get());
  }

  public static EventsBatchFlusher provide(SdkModule sdkModule, TrackingEventStore trackingEventStore, TrackerRepository trackerRepository, JourneyTrackingImpl journeyTrackingImpl, kotlin.jvm.functions.Function1 settingsCreator) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createSingleEventsBatchFlusher(trackingEventStore, trackerRepository, journeyTrackingImpl, settingsCreator));
  }

  public static ServiceProvider2 create(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3, javax.inject.Provider valueProvider4) {
    return new ServiceProvider2(sdkModule, valueProvider, valueProvider2, valueProvider3, valueProvider4);
  }
}
