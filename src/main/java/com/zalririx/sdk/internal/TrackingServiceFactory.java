/*
 * Dagger provider that assembles the TrackersManager from the widest set of inputs in this
 * package. Several inputs have the types that sibling factories yield: TrackerDataStore from
 * StateFactory, TrackingEventStore from ConfigFactory, LifeCycleListenerRegistry from
 * EventBufferFactory, and CoroutineScope from ClockFactory. get() reads the providers in field
 * order on each call and passes the values to the static provideTrackingService. That method
 * forwards them to SdkModule.createTrackersManager unchanged and in the same order. Nothing is
 * cached between calls, so repeated get() calls return whatever the module builds each time.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.services.tracking.TrackersManager;

/**
 * Yields the TrackersManager from SdkModule.createTrackersManager. It draws on twenty-three
 * providers held as javax.inject.Provider and reads them only in get().
 */
public final class TrackingServiceFactory implements dagger.internal.Provider {
    private final SdkModule module;
    /**
     * Must yield an Android Context; it becomes the first argument to createTrackersManager.
     */
    private final javax.inject.Provider contextProvider;
    /**
     * Read as TrackingHttpApi, the same type that TrackingBridgeFactory consumes.
     */
    private final javax.inject.Provider trackingHttpApiProvider;
    /**
     * Read as TrackerDataStore, the type that StateFactory yields from createTrackerSqliteAdapter.
     */
    private final javax.inject.Provider trackerDataStoreProvider;
    /**
     * Read as TrackingEventStore, the type that ConfigFactory yields from
     * createEventsSqliteAdapter.
     */
    private final javax.inject.Provider trackingEventStoreProvider;
    private final javax.inject.Provider componentRegistryProvider;
    private final javax.inject.Provider durationTimerProvider;
    private final javax.inject.Provider checkoutWarningSchedulerProvider;
    private final javax.inject.Provider outdatedLocationMonitorProvider;
    private final javax.inject.Provider warningsStoreProvider;
    private final javax.inject.Provider sensorDataCollectorProvider;
    /**
     * Read as PositionDetectorFactory, a type that SdkCoreFactory also takes.
     */
    private final javax.inject.Provider positionDetectorFactoryProvider;
    /**
     * Holds the kotlinx.coroutines.CoroutineScope that provideTrackingService receives under the parameter name clock.
     */
    private final javax.inject.Provider scopeProvider;
    /**
     * Read as ServerClock and passed as the timerSource parameter, right after the CoroutineScope.
     */
    private final javax.inject.Provider timerSourceProvider;
    /**
     * Read as TrackerActiveMonitor, the same type that TrackingBridgeFactory takes.
     */
    private final javax.inject.Provider trackerActiveMonitorProvider;
    private final javax.inject.Provider communityDataSourceProvider;
    /**
     * Read as EventSubmitter, also consumed by RetrofitServiceFactory and SdkCoreFactory.
     */
    private final javax.inject.Provider eventSubmitterProvider;
    private final javax.inject.Provider bleFlowProvider;
    /**
     * Read as LifeCycleListenerRegistry, the type that EventBufferFactory yields from
     * createStateCollector.
     */
    private final javax.inject.Provider lifeCycleListenerRegistryProvider;
    private final javax.inject.Provider playServicesInfoProvider;
    /**
     * Its value is cast to MotionDataVersionStore and reaches provideTrackingService as the
     * communityTransport parameter.
     */
    private final javax.inject.Provider communityTransportProvider;
    /**
     * Read as kotlin.jvm.functions.Function1 and passed on unchanged as positionStatusCallback.
     */
    private final javax.inject.Provider positionStatusCallbackProvider;
    /**
     * Read as DispatcherProvider, the type that SdkServiceFactory also takes.
     */
    private final javax.inject.Provider dispatcherProvider;
    /**
     * Read as MutableSharedFlow and passed as the last argument to createTrackersManager.
     */
    private final javax.inject.Provider flushResultsListenerProvider;

    /**
     * Assigns each provider to its field without reading any, so building the factory constructs
     * none of its dependencies.
     */
    public TrackingServiceFactory(SdkModule module, javax.inject.Provider contextProvider, javax.inject.Provider trackingHttpApiProvider, javax.inject.Provider trackerDataStoreProvider, javax.inject.Provider trackingEventStoreProvider, javax.inject.Provider componentRegistryProvider, javax.inject.Provider durationTimerProvider, javax.inject.Provider checkoutWarningSchedulerProvider, javax.inject.Provider outdatedLocationMonitorProvider, javax.inject.Provider warningsStoreProvider, javax.inject.Provider sensorDataCollectorProvider, javax.inject.Provider positionDetectorFactoryProvider, javax.inject.Provider scopeProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider trackerActiveMonitorProvider, javax.inject.Provider communityDataSourceProvider, javax.inject.Provider eventSubmitterProvider, javax.inject.Provider bleFlowProvider, javax.inject.Provider lifeCycleListenerRegistryProvider, javax.inject.Provider playServicesInfoProvider, javax.inject.Provider communityTransportProvider, javax.inject.Provider positionStatusCallbackProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider flushResultsListenerProvider) {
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

    public static TrackingServiceFactory create(SdkModule module, javax.inject.Provider contextProvider, javax.inject.Provider trackingHttpApiProvider, javax.inject.Provider trackerDataStoreProvider, javax.inject.Provider trackingEventStoreProvider, javax.inject.Provider componentRegistryProvider, javax.inject.Provider durationTimerProvider, javax.inject.Provider checkoutWarningSchedulerProvider, javax.inject.Provider outdatedLocationMonitorProvider, javax.inject.Provider warningsStoreProvider, javax.inject.Provider sensorDataCollectorProvider, javax.inject.Provider positionDetectorFactoryProvider, javax.inject.Provider scopeProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider trackerActiveMonitorProvider, javax.inject.Provider communityDataSourceProvider, javax.inject.Provider eventSubmitterProvider, javax.inject.Provider bleFlowProvider, javax.inject.Provider lifeCycleListenerRegistryProvider, javax.inject.Provider playServicesInfoProvider, javax.inject.Provider communityTransportProvider, javax.inject.Provider positionStatusCallbackProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider flushResultsListenerProvider) {
        // Has the constructor's exact parameter order. Because every parameter is a raw
        // javax.inject.Provider, swapping two of them still compiles and fails only as a
        // ClassCastException inside get().
        return new TrackingServiceFactory(module, contextProvider, trackingHttpApiProvider, trackerDataStoreProvider, trackingEventStoreProvider, componentRegistryProvider, durationTimerProvider, checkoutWarningSchedulerProvider, outdatedLocationMonitorProvider, warningsStoreProvider, sensorDataCollectorProvider, positionDetectorFactoryProvider, scopeProvider, timerSourceProvider, trackerActiveMonitorProvider, communityDataSourceProvider, eventSubmitterProvider, bleFlowProvider, lifeCycleListenerRegistryProvider, playServicesInfoProvider, communityTransportProvider, positionStatusCallbackProvider, dispatcherProvider, flushResultsListenerProvider);
    }

    @Override
    public TrackersManager get() {
        // Reads the providers one after another in field order. If one throws or yields a value of
        // the wrong type, the remaining providers are not read and the module is never called.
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
                (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), 
                (ServerClock) timerSourceProvider.get(), 
                (TrackerActiveMonitor) trackerActiveMonitorProvider.get(), 
                (CommunityDataSource) communityDataSourceProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get(), 
                (BleFlow) bleFlowProvider.get(), 
                (LifeCycleListenerRegistry) lifeCycleListenerRegistryProvider.get(), 
                (PlayServicesInfo) playServicesInfoProvider.get(), 
                (MotionDataVersionStore) communityTransportProvider.get(), 
                (kotlin.jvm.functions.Function1) positionStatusCallbackProvider.get(), 
                (DispatcherProvider) dispatcherProvider.get(), 
                (kotlinx.coroutines.flow.MutableSharedFlow) flushResultsListenerProvider.get()
        );
    }

    /**
     * Lets callers that already hold every dependency skip the providers, passing concrete
     * instances in the module's parameter order; the CoroutineScope arrives under the name clock
     * and the ServerClock under timerSource. A null from createTrackersManager makes
     * checkNotNullFromProvides throw NullPointerException.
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
            kotlinx.coroutines.CoroutineScope clock, 
            ServerClock timerSource, 
            TrackerActiveMonitor trackerActiveMonitor, 
            CommunityDataSource communityDataSource, 
            EventSubmitter eventSubmitter, 
            BleFlow bleFlow, 
            LifeCycleListenerRegistry lifeCycleListenerRegistry, 
            PlayServicesInfo playServicesInfo, 
            MotionDataVersionStore communityTransport, 
            kotlin.jvm.functions.Function1 positionStatusCallback, 
            DispatcherProvider dispatcherProvider, 
            kotlinx.coroutines.flow.MutableSharedFlow flushResultsListener) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrackersManager(context, trackingHttpApi, trackerDataStore, trackingEventStore, componentRegistry, durationTimer, checkoutWarningScheduler, outdatedLocationMonitor, warningsStore, sensorDataCollector, positionDetectorFactory, clock, timerSource, trackerActiveMonitor, communityDataSource, eventSubmitter, bleFlow, lifeCycleListenerRegistry, playServicesInfo, communityTransport, positionStatusCallback, dispatcherProvider, flushResultsListener));
    }
}
