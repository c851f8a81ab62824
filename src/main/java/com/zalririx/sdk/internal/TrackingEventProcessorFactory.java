/*
 * Dagger factory that produces TrackerOperations. get fetches a TrackingEventStore and an
 * EventsBatchFlusher from two providers and hands both to SdkModule.createEventsBatchFlusher,
 * rejecting a null result.
 */
package com.zalririx.sdk.internal;

public final class TrackingEventProcessorFactory implements dagger.internal.Factory {
  private final SdkModule component;

  private final javax.inject.Provider storeProvider;

  private final javax.inject.Provider batchProvider;

  public TrackingEventProcessorFactory(
      SdkModule component,
      javax.inject.Provider storeProvider,
      javax.inject.Provider batchProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
    this.batchProvider = batchProvider;
  }

  @Override
  public TrackerOperations get() {
    // Casts from the raw providers throw ClassCastException on a mismatched type; both providers
    // are asked again on every get.
    return createProcessor(
        component, (TrackingEventStore) storeProvider.get(), (EventsBatchFlusher) batchProvider.get());
  }

  public static TrackerOperations createProcessor(
      final SdkModule component, final TrackingEventStore store, final EventsBatchFlusher flusher) {
    // A null return from the module method raises NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createEventsBatchFlusher(store, flusher));
  }

  public static TrackingEventProcessorFactory create(
      SdkModule component,
      javax.inject.Provider storeProvider,
      javax.inject.Provider batchProvider) {
    return new TrackingEventProcessorFactory(component, storeProvider, batchProvider);
  }
}
