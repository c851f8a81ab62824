package com.zalririx.sdk.internal;

/**
 * Yields a TrackerNotReadyResolver from SdkModule.createTrackingSyncer.
 */
public final class TrackingBridgeFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 trackingHttpApiProvider;
    private final l6.a_2 trackerRepositoryProvider;
    private final l6.a_2 trackerActiveMonitorProvider;
    private final l6.a_2 scopeProvider;

    /**
     * Four providers of the same type. create(), this constructor and get() must keep the order:
     * HTTP API, repository, active monitor, scope.
     */
    public TrackingBridgeFactory(SdkModule module, l6.a_2 trackingHttpApiProvider, l6.a_2 trackerRepositoryProvider, l6.a_2 trackerActiveMonitorProvider, l6.a_2 scopeProvider) {
        this.module = module;
        this.trackingHttpApiProvider = trackingHttpApiProvider;
        this.trackerRepositoryProvider = trackerRepositoryProvider;
        this.trackerActiveMonitorProvider = trackerActiveMonitorProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TrackerNotReadyResolver get() {
        // scopeProvider's b8.N_2 becomes provideTrackingBridge's parameter named clock. All four
        // providers are read again on each call, left to right.
        return provideTrackingBridge(
                module,
                (TrackingHttpApi) trackingHttpApiProvider.get(),
                (TrackerRepository) trackerRepositoryProvider.get(),
                (TrackerActiveMonitor) trackerActiveMonitorProvider.get(),
                (b8.N_2) scopeProvider.get()
        );
    }

    public static TrackingBridgeFactory create(SdkModule module, l6.a_2 trackingHttpApiProvider, l6.a_2 trackerRepositoryProvider, l6.a_2 trackerActiveMonitorProvider, l6.a_2 scopeProvider) {
        return new TrackingBridgeFactory(module, trackingHttpApiProvider, trackerRepositoryProvider, trackerActiveMonitorProvider, scopeProvider);
    }

    public static TrackerNotReadyResolver provideTrackingBridge(
            SdkModule module, 
            TrackingHttpApi trackingHttpApi, 
            TrackerRepository trackerRepository, 
            TrackerActiveMonitor trackerActiveMonitor, 
            b8.N_2 clock) {
        return k6.e_2.c(module.createTrackingSyncer(trackingHttpApi, trackerRepository, trackerActiveMonitor, clock));
    }
}
