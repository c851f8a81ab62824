/*
 * Dagger provider for a PositionTracker that SdkComponentFactory.createPositionMonitor assembles
 * from eight dependencies: a PositionProviderSelector, ServerClock, LocationVerifier,
 * PositionDetectorFactory, ZalririxSdkParameters, EventSubmitter, CoroutineScope and Function1.
 * Each dependency is held as a javax.inject.Provider, and get() reads all eight in field order on
 * every call. The factory itself caches no tracker, so whether callers share one instance depends
 * on how the providers and this factory are wired.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class SdkCoreFactory implements dagger.internal.Provider {
    private final SdkComponentFactory module;
    private final javax.inject.Provider positionProviderSelectorProvider;
    private final javax.inject.Provider timerSourceProvider;
    /**
     * Read as a LocationVerifier and passed on as provideSdkCore's mockLocationTracker argument.
     */
    private final javax.inject.Provider mockLocationTrackerProvider;
    private final javax.inject.Provider positionDetectorFactoryProvider;
    private final javax.inject.Provider sdkParametersProvider;
    private final javax.inject.Provider eventSubmitterProvider;
    private final javax.inject.Provider scopeProvider;
    /**
     * Its value is cast to kotlin.jvm.functions.Function1 and reaches createPositionMonitor as the
     * last argument.
     */
    private final javax.inject.Provider positionStatusCallbackProvider;

    public SdkCoreFactory(SdkComponentFactory module, javax.inject.Provider positionProviderSelectorProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider mockLocationTrackerProvider, javax.inject.Provider positionDetectorFactoryProvider, javax.inject.Provider sdkParametersProvider, javax.inject.Provider eventSubmitterProvider, javax.inject.Provider scopeProvider, javax.inject.Provider positionStatusCallbackProvider) {
        this.module = module;
        this.positionProviderSelectorProvider = positionProviderSelectorProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.mockLocationTrackerProvider = mockLocationTrackerProvider;
        this.positionDetectorFactoryProvider = positionDetectorFactoryProvider;
        this.sdkParametersProvider = sdkParametersProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
        this.scopeProvider = scopeProvider;
        this.positionStatusCallbackProvider = positionStatusCallbackProvider;
    }

    @Override
    public PositionTracker get() {
        // The argument order here must match provideSdkCore's parameter list. Each cast throws
        // ClassCastException when its provider holds another type, and a provider that throws
        // stops the call before the module runs.
        return provideSdkCore(
                module, 
                (PositionProviderSelector) positionProviderSelectorProvider.get(), 
                (ServerClock) timerSourceProvider.get(), 
                (LocationVerifier) mockLocationTrackerProvider.get(), 
                (PositionDetectorFactory) positionDetectorFactoryProvider.get(), 
                (ZalririxSdkParameters) sdkParametersProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get(), 
                (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), 
                (kotlin.jvm.functions.Function1) positionStatusCallbackProvider.get()
        );
    }

    public static SdkCoreFactory create(SdkComponentFactory module, javax.inject.Provider positionProviderSelectorProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider mockLocationTrackerProvider, javax.inject.Provider positionDetectorFactoryProvider, javax.inject.Provider sdkParametersProvider, javax.inject.Provider eventSubmitterProvider, javax.inject.Provider scopeProvider, javax.inject.Provider positionStatusCallbackProvider) {
        // Wraps the providers without reading any of them.
        return new SdkCoreFactory(module, positionProviderSelectorProvider, timerSourceProvider, mockLocationTrackerProvider, positionDetectorFactoryProvider, sdkParametersProvider, eventSubmitterProvider, scopeProvider, positionStatusCallbackProvider);
    }

    /**
     * Takes concrete instances, so it can run without providers. It hands them to the module in
     * the same order and returns the result through Preconditions.checkNotNullFromProvides.
     */
    public static PositionTracker provideSdkCore(
            SdkComponentFactory module, 
            PositionProviderSelector positionProviderSelector, 
            ServerClock timerSource, 
            LocationVerifier mockLocationTracker, 
            PositionDetectorFactory positionDetectorFactory, 
            ZalririxSdkParameters zalririxSdkParameters, 
            EventSubmitter eventSubmitter, 
            kotlinx.coroutines.CoroutineScope scope, 
            kotlin.jvm.functions.Function1 positionStatusCallback) {
        // If createPositionMonitor returns null, checkNotNullFromProvides throws
        // NullPointerException instead of returning it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPositionMonitor(positionProviderSelector, timerSource, mockLocationTracker, positionDetectorFactory, zalririxSdkParameters, eventSubmitter, scope, positionStatusCallback));
    }
}
