package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

/**
 * Yields the TrackersManager from SdkModule.createTrackersManager. It draws on twenty-three
 * providers held as l6.a_2 and reads them only in get().
 */
public final class TrackingServiceFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 contextProvider;
    private final l6.a_2 trackingHttpApiProvider;
    private final l6.a_2 trackerDataStoreProvider;
    private final l6.a_2 trackingEventStoreProvider;
    private final l6.a_2 componentRegistryProvider;
    private final l6.a_2 durationTimerProvider;
    private final l6.a_2 checkoutWarningSchedulerProvider;
    private final l6.a_2 outdatedLocationMonitorProvider;
    private final l6.a_2 warningsStoreProvider;
    private final l6.a_2 sensorDataCollectorProvider;
    private final l6.a_2 positionDetectorFactoryProvider;
    /**
     * Holds the b8.N_2 that provideTrackingService receives under the parameter name clock.
     */
    private final l6.a_2 scopeProvider;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 trackerActiveMonitorProvider;
    private final l6.a_2 communityDataSourceProvider;
    private final l6.a_2 eventSubmitterProvider;
    private final l6.a_2 bleFlowProvider;
    private final l6.a_2 lifeCycleListenerRegistryProvider;
    private final l6.a_2 playServicesInfoProvider;
    private final l6.a_2 communityTransportProvider;
    /**
     * Read as A6.l_2 and passed on unchanged as positionStatusCallback.
     */
    private final l6.a_2 positionStatusCallbackProvider;
    private final l6.a_2 dispatcherProvider;
    /**
     * Read as e8.w_2 and passed as the last argument to createTrackersManager.
     */
    private final l6.a_2 flushResultsListenerProvider;

    /**
     * create(), this constructor, get() and provideTrackingService all list the dependencies in
     * the same order. Every provider has the same static type, so a swapped pair still compiles.
     * The swap shows up only as a ClassCastException when get() runs.
     */
    public TrackingServiceFactory(SdkModule module, l6.a_2 contextProvider, l6.a_2 trackingHttpApiProvider, l6.a_2 trackerDataStoreProvider, l6.a_2 trackingEventStoreProvider, l6.a_2 componentRegistryProvider, l6.a_2 durationTimerProvider, l6.a_2 checkoutWarningSchedulerProvider, l6.a_2 outdatedLocationMonitorProvider, l6.a_2 warningsStoreProvider, l6.a_2 sensorDataCollectorProvider, l6.a_2 positionDetectorFactoryProvider, l6.a_2 scopeProvider, l6.a_2 timerSourceProvider, l6.a_2 trackerActiveMonitorProvider, l6.a_2 communityDataSourceProvider, l6.a_2 eventSubmitterProvider, l6.a_2 bleFlowProvider, l6.a_2 lifeCycleListenerRegistryProvider, l6.a_2 playServicesInfoProvider, l6.a_2 communityTransportProvider, l6.a_2 positionStatusCallbackProvider, l6.a_2 dispatcherProvider, l6.a_2 flushResultsListenerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.trackingHttpApiProvider = trackingHttpApiProvider;
        this.trackerDataStoreProvider = trackerDataStoreProvider;
        this.trackingEventStoreProvider = trackingEventStoreProvider;
        this.componentRegistryProvider = componentRegistryProvider;
        this.durationTimerProvider = durationTimerProvider;
        this.checkoutWarningSchedulerProvider = checkoutWarningSchedulerProvider;
        this.outdatedLocationMonitorProvider = outdatedLocationMonitorProvider;
        this.warningsStoreProvider = warningsStoreProvider;
        this.sensorDataCollectorProvider = sensorDataCollectorProvider;
        this.positionDetectorFactoryProvider = positionDetectorFactoryProvider;
        this.scopeProvider = scopeProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.trackerActiveMonitorProvider = trackerActiveMonitorProvider;
        this.communityDataSourceProvider = communityDataSourceProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
        this.bleFlowProvider = bleFlowProvider;
        this.lifeCycleListenerRegistryProvider = lifeCycleListenerRegistryProvider;
        this.playServicesInfoProvider = playServicesInfoProvider;
        this.communityTransportProvider = communityTransportProvider;
        this.positionStatusCallbackProvider = positionStatusCallbackProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.flushResultsListenerProvider = flushResultsListenerProvider;
    }

    /**
     * Adds nothing beyond the constructor. Keep its argument list identical to the constructor's
     * when a dependency is added or removed.
     */
    public static TrackingServiceFactory create(SdkModule module, l6.a_2 contextProvider, l6.a_2 trackingHttpApiProvider, l6.a_2 trackerDataStoreProvider, l6.a_2 trackingEventStoreProvider, l6.a_2 componentRegistryProvider, l6.a_2 durationTimerProvider, l6.a_2 checkoutWarningSchedulerProvider, l6.a_2 outdatedLocationMonitorProvider, l6.a_2 warningsStoreProvider, l6.a_2 sensorDataCollectorProvider, l6.a_2 positionDetectorFactoryProvider, l6.a_2 scopeProvider, l6.a_2 timerSourceProvider, l6.a_2 trackerActiveMonitorProvider, l6.a_2 communityDataSourceProvider, l6.a_2 eventSubmitterProvider, l6.a_2 bleFlowProvider, l6.a_2 lifeCycleListenerRegistryProvider, l6.a_2 playServicesInfoProvider, l6.a_2 communityTransportProvider, l6.a_2 positionStatusCallbackProvider, l6.a_2 dispatcherProvider, l6.a_2 flushResultsListenerProvider) {
        return new TrackingServiceFactory(module, contextProvider, trackingHttpApiProvider, trackerDataStoreProvider, trackingEventStoreProvider, componentRegistryProvider, durationTimerProvider, checkoutWarningSchedulerProvider, outdatedLocationMonitorProvider, warningsStoreProvider, sensorDataCollectorProvider, positionDetectorFactoryProvider, scopeProvider, timerSourceProvider, trackerActiveMonitorProvider, communityDataSourceProvider, eventSubmitterProvider, bleFlowProvider, lifeCycleListenerRegistryProvider, playServicesInfoProvider, communityTransportProvider, positionStatusCallbackProvider, dispatcherProvider, flushResultsListenerProvider);
    }

    @Override
    public TrackersManager get() {
        // Reads all twenty-three providers on every call, left to right as listed, and then calls
        // the module once. If a provider throws, the rest are not read and the module is not
        // called.
        return provideTrackingService(
                module, 
                (Context) contextProvider.get(), 
                (TrackingHttpApi) trackingHttpApiProvider.get(), 
                (TrackerDataStore) trackerDataStoreProvider.get(), 
                (TrackingEventStore) trackingEventStoreProvider.get(), 
                (ComponentRegistry) componentRegistryProvider.get(), 
                (DurationTimer) durationTimerProvider.get(), 
                (CheckoutWarningScheduler) checkoutWarningSchedulerProvider.get(), 
                (OutdatedLocationMonitor) outdatedLocationMonitorProvider.get(), 
                (WarningsStore) warningsStoreProvider.get(), 
                (SensorDataCollector) sensorDataCollectorProvider.get(), 
                (PositionDetectorFactory) positionDetectorFactoryProvider.get(), 
                (b8.N_2) scopeProvider.get(), 
                (TimerSource) timerSourceProvider.get(), 
                (TrackerActiveMonitor) trackerActiveMonitorProvider.get(), 
                (CommunityDataSource) communityDataSourceProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get(), 
                (BleFlow) bleFlowProvider.get(), 
                (LifeCycleListenerRegistry) lifeCycleListenerRegistryProvider.get(), 
                (PlayServicesInfo) playServicesInfoProvider.get(), 
                (CommunityTransport) communityTransportProvider.get(), 
                (A6.l_2) positionStatusCallbackProvider.get(), 
                (DispatcherProvider) dispatcherProvider.get(), 
                (e8.w_2) flushResultsListenerProvider.get()
        );
    }

    /**
     * Takes concrete instances, so it can run without providers. The arguments it hands to
     * createTrackersManager repeat this parameter order exactly.
     */
    public static TrackersManager provideTrackingService(
            SdkModule module, 
            Context context, 
            TrackingHttpApi trackingHttpApi, 
            TrackerDataStore trackerDataStore, 
            TrackingEventStore trackingEventStore, 
            ComponentRegistry componentRegistry, 
            DurationTimer durationTimer, 
            CheckoutWarningScheduler checkoutWarningScheduler, 
            OutdatedLocationMonitor outdatedLocationMonitor, 
            WarningsStore warningsStore, 
            SensorDataCollector sensorDataCollector, 
            PositionDetectorFactory positionDetectorFactory, 
            b8.N_2 clock, 
            TimerSource timerSource, 
            TrackerActiveMonitor trackerActiveMonitor, 
            CommunityDataSource communityDataSource, 
            EventSubmitter eventSubmitter, 
            BleFlow bleFlow, 
            LifeCycleListenerRegistry lifeCycleListenerRegistry, 
            PlayServicesInfo playServicesInfo, 
            CommunityTransport communityTransport, 
            A6.l_2 positionStatusCallback, 
            DispatcherProvider dispatcherProvider, 
            e8.w_2 flushResultsListener) {
        // The module's result passes through k6.e_2.c before it is returned.
        return k6.e_2.c(module.createTrackersManager(context, trackingHttpApi, trackerDataStore, trackingEventStore, componentRegistry, durationTimer, checkoutWarningScheduler, outdatedLocationMonitor, warningsStore, sensorDataCollector, positionDetectorFactory, clock, timerSource, trackerActiveMonitor, communityDataSource, eventSubmitter, bleFlow, lifeCycleListenerRegistry, playServicesInfo, communityTransport, positionStatusCallback, dispatcherProvider, flushResultsListener));
    }
}
