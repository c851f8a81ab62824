package com.zalririx.sdk.internal;

public final class TrackingEventProcessorFactory implements InjectionSupport.Provider {
  private final SdkSource component;

  private final InjectionProviders.Supplier storeProvider;

  private final InjectionProviders.Supplier batchProvider;

  public TrackingEventProcessorFactory(
      SdkSource component,
      InjectionProviders.Supplier storeProvider,
      InjectionProviders.Supplier batchProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
    this.batchProvider = batchProvider;
  }

  /**
   * The store and flusher are fetched on every call, so each get may receive different instances.
   * A wrong type fails with ClassCastException.
   */
  @Override
  public TrackerOperations get() {
    return createProcessor(
        component, (TrackingEventStore) storeProvider.get(), (EventsBatchFlusher) batchProvider.get());
  }

  /**
   * Static so callers already holding a store and flusher can skip the suppliers entirely.
   */
  public static TrackerOperations createProcessor(
      final SdkSource component, final TrackingEventStore store, final EventsBatchFlusher flusher) {
    return InjectionSupport.ParameterMapper.map(component.createEventsBatchFlusher(store, flusher));
  }

  public static TrackingEventProcessorFactory create(
      SdkSource component,
      InjectionProviders.Supplier storeProvider,
      InjectionProviders.Supplier batchProvider) {
    return new TrackingEventProcessorFactory(component, storeProvider, batchProvider);
  }
}
