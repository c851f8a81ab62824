/*
 * Produces the CheckInStationResolver by calling sdkModule.createStationProvider with eight inputs
 * taken from providers. create() and the constructor just store those providers. get() resolves
 * and casts them in declared order and hands them to the static provide, which throws
 * NullPointerException if the module returns null. SdkComponents wraps this factory in
 * DoubleCheck, so the resolver is built on the first get() and then shared by userProvider,
 * journeyTrackingProvider and getStationProvider.
 */
package com.zalririx.sdk.internal;

public final class VehicleServiceProviderFactory implements dagger.internal.Provider {
    private final SdkModule sdkModule;

    private final javax.inject.Provider positionTrackerProvider;

    private final javax.inject.Provider eventRepositoryProvider;

    private final javax.inject.Provider instantClockProvider;

    private final javax.inject.Provider lifeCycleProvider;

    private final javax.inject.Provider bleFlowProvider;

    private final javax.inject.Provider coroutineScopeProvider;

    private final javax.inject.Provider dispatcherProvider;

    /**
     * Last positional input, cast to kotlin.jvm.functions.Function1. SdkComponents wires
     * configProvider into this slot.
     */
    private final javax.inject.Provider positionStatusCallbackProvider;

    public VehicleServiceProviderFactory(SdkModule sdkModule, javax.inject.Provider positionTrackerProvider, javax.inject.Provider eventRepositoryProvider, javax.inject.Provider instantClockProvider, javax.inject.Provider lifeCycleProvider, javax.inject.Provider bleFlowProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider positionStatusCallbackProvider) {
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

    /**
     * No provider is called here, so create() succeeds even when one would later yield the wrong
     * type.
     */
    public static VehicleServiceProviderFactory create(SdkModule sdkModule, javax.inject.Provider positionTrackerProvider, javax.inject.Provider eventRepositoryProvider, javax.inject.Provider instantClockProvider, javax.inject.Provider lifeCycleProvider, javax.inject.Provider bleFlowProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider positionStatusCallbackProvider) {
        return new VehicleServiceProviderFactory(sdkModule, positionTrackerProvider, eventRepositoryProvider, instantClockProvider, lifeCycleProvider, bleFlowProvider, coroutineScopeProvider, dispatcherProvider, positionStatusCallbackProvider);
    }

    @Override
    public CheckInStationResolver get() {
        // The casts run in parameter order. The first provider whose object has the wrong type
        // stops get() with ClassCastException before createStationProvider is reached.
        return provide(this.sdkModule, (PositionTracker) this.positionTrackerProvider.get(), (EventRepository) this.eventRepositoryProvider.get(), (WallClock) this.instantClockProvider.get(), (LifeCycleListenerRegistry) this.lifeCycleProvider.get(), (BleFlow) this.bleFlowProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (kotlin.jvm.functions.Function1) this.positionStatusCallbackProvider.get());
    }

    public static CheckInStationResolver provide(SdkModule sdkModule, PositionTracker positionTracker, EventRepository eventRepository, WallClock instantClock, LifeCycleListenerRegistry lifeCycleListenerRegistry, BleFlow bleFlow, kotlinx.coroutines.CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider, kotlin.jvm.functions.Function1 positionStatusCallback) {
        // provide is static, so callers holding resolved values can build a resolver without a
        // factory. No caching happens at this level.
        CheckInStationResolver startTransaction = sdkModule.createStationProvider(positionTracker, eventRepository, instantClock, lifeCycleListenerRegistry, bleFlow, coroutineScope, dispatcherProvider, positionStatusCallback);
        return dagger.internal.Preconditions.checkNotNullFromProvides(startTransaction);
    }
}
