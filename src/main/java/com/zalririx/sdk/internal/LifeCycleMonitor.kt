package com.zalririx.sdk.internal

/**
 * LifeCycleListenerRegistry over DataStore, the type taken by createTrackersManager,
 * createFlushingCoordinator and createTelemetryService.
 */
typealias LifeCycleMonitor = LifeCycleListenerRegistry<DataStore>
