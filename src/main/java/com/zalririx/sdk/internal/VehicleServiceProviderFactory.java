package com.zalririx.sdk.internal;

/**
 * Builds the CheckInStationResolver. Positional inputs from SdkComponents are sdkCore,
 * eventRepository, instantClock, eventBuffer, bluetoothServiceProvider, clockProvider,
 * dispatcherProviderFactory and configProvider, in that order.
 */
public final class VehicleServiceProviderFactory implements k6.f_2 {
    private final SdkModule sdkModule;

    private final l6.a_2 positionTrackerProvider;

    private final l6.a_2 eventRepositoryProvider;

    private final l6.a_2 instantClockProvider;

    private final l6.a_2 lifeCycleProvider;

    private final l6.a_2 bleFlowProvider;

    private final l6.a_2 coroutineScopeProvider;

    private final l6.a_2 dispatcherProvider;

    private final l6.a_2 positionStatusCallbackProvider;

    public VehicleServiceProviderFactory(SdkModule sdkModule, l6.a_2 positionTrackerProvider, l6.a_2 eventRepositoryProvider, l6.a_2 instantClockProvider, l6.a_2 lifeCycleProvider, l6.a_2 bleFlowProvider, l6.a_2 coroutineScopeProvider, l6.a_2 dispatcherProvider, l6.a_2 positionStatusCallbackProvider) {
        this.sdkModule = sdkModule;
        this.positionTrackerProvider = positionTrackerProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.instantClockProvider = instantClockProvider;
        this.lifeCycleProvider = lifeCycleProvider;
        this.bleFlowProvider = bleFlowProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.positionStatusCallbackProvider = positionStatusCallbackProvider;
    }

    public static VehicleServiceProviderFactory create(SdkModule sdkModule, l6.a_2 positionTrackerProvider, l6.a_2 eventRepositoryProvider, l6.a_2 instantClockProvider, l6.a_2 lifeCycleProvider, l6.a_2 bleFlowProvider, l6.a_2 coroutineScopeProvider, l6.a_2 dispatcherProvider, l6.a_2 positionStatusCallbackProvider) {
        return new VehicleServiceProviderFactory(sdkModule, positionTrackerProvider, eventRepositoryProvider, instantClockProvider, lifeCycleProvider, bleFlowProvider, coroutineScopeProvider, dispatcherProvider, positionStatusCallbackProvider);
    }

    /**
     * All eight casts happen here, so a misordered create() argument is only detected when get()
     * runs. Each call also creates a new resolver through sdkModule.
     */
    @Override
    public CheckInStationResolver get() {
        return provide(this.sdkModule, (PositionTracker) this.positionTrackerProvider.get(), (EventRepository) this.eventRepositoryProvider.get(), (InstantClock) this.instantClockProvider.get(), (LifeCycleListenerRegistry) this.lifeCycleProvider.get(), (BleFlow) this.bleFlowProvider.get(), (b8.N_2) this.coroutineScopeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (A6.l_2) this.positionStatusCallbackProvider.get());
    }

    public static CheckInStationResolver provide(SdkModule sdkModule, PositionTracker positionTracker, EventRepository eventRepository, InstantClock instantClock, LifeCycleListenerRegistry lifeCycleListenerRegistry, BleFlow bleFlow, b8.N_2 coroutineScope, DispatcherProvider dispatcherProvider, A6.l_2 positionStatusCallback) {
        CheckInStationResolver startTransaction = sdkModule.createStationProvider(positionTracker, eventRepository, instantClock, lifeCycleListenerRegistry, bleFlow, coroutineScope, dispatcherProvider, positionStatusCallback);
        return k6.e_2.c(startTransaction);
    }
}
