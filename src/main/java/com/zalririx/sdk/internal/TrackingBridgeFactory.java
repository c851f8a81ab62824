/*
 * Dagger provider for the TrackerNotReadyResolver that SdkModule.createTrackingSyncer builds from
 * a TrackingHttpApi, a TrackerRepository, a TrackerActiveMonitor and a CoroutineScope. The
 * providers are stored at construction and read in get(), whose values go to the static
 * provideTrackingBridge; callers holding concrete instances may call that method directly. The
 * TrackerRepository input has the type that RetrofitServiceFactory yields.
 */
package com.zalririx.sdk.internal;

public final class TrackingBridgeFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider trackingHttpApiProvider;
    /**
     * Must yield a TrackerRepository, or the cast in get() throws ClassCastException.
     */
    private final javax.inject.Provider trackerRepositoryProvider;
    private final javax.inject.Provider trackerActiveMonitorProvider;
    private final javax.inject.Provider scopeProvider;

    public TrackingBridgeFactory(SdkModule module, javax.inject.Provider trackingHttpApiProvider, javax.inject.Provider trackerRepositoryProvider, javax.inject.Provider trackerActiveMonitorProvider, javax.inject.Provider scopeProvider) {
        this.module = module;
        this.trackingHttpApiProvider = trackingHttpApiProvider;
        this.trackerRepositoryProvider = trackerRepositoryProvider;
        this.trackerActiveMonitorProvider = trackerActiveMonitorProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TrackerNotReadyResolver get() {
        // scopeProvider's kotlinx.coroutines.CoroutineScope becomes provideTrackingBridge's parameter named clock. All four
        // providers are read again on each call, left to right.
        return provideTrackingBridge(
                module,
                (TrackingHttpApi) trackingHttpApiProvider.get(),
                (TrackerRepository) trackerRepositoryProvider.get(),
                (TrackerActiveMonitor) trackerActiveMonitorProvider.get(),
                (kotlinx.coroutines.CoroutineScope) scopeProvider.get()
        );
    }

    public static TrackingBridgeFactory create(SdkModule module, javax.inject.Provider trackingHttpApiProvider, javax.inject.Provider trackerRepositoryProvider, javax.inject.Provider trackerActiveMonitorProvider, javax.inject.Provider scopeProvider) {
        // Wraps the providers without reading them.
        return new TrackingBridgeFactory(module, trackingHttpApiProvider, trackerRepositoryProvider, trackerActiveMonitorProvider, scopeProvider);
    }

    public static TrackerNotReadyResolver provideTrackingBridge(
            SdkModule module, 
            TrackingHttpApi trackingHttpApi, 
            TrackerRepository trackerRepository, 
            TrackerActiveMonitor trackerActiveMonitor, 
            kotlinx.coroutines.CoroutineScope clock) {
        // checkNotNullFromProvides throws NullPointerException if createTrackingSyncer returns
        // null, so get() never hands back a null resolver.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrackingSyncer(trackingHttpApi, trackerRepository, trackerActiveMonitor, clock));
    }
}
