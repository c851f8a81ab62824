package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Yields a PositionTracker from SdkComponentFactory.createPositionMonitor.
 */
public final class SdkCoreFactory implements k6.f_2 {
    private final SdkComponentFactory module;
    private final l6.a_2 positionProviderSelectorProvider;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 mockLocationTrackerProvider;
    private final l6.a_2 positionDetectorFactoryProvider;
    private final l6.a_2 sdkParametersProvider;
    private final l6.a_2 eventSubmitterProvider;
    private final l6.a_2 scopeProvider;
    private final l6.a_2 positionStatusCallbackProvider;

    /**
     * Eight providers of one type in a fixed order. create(), this constructor, get() and
     * provideSdkCore must agree, since a swap compiles and fails only when get() casts.
     */
    public SdkCoreFactory(SdkComponentFactory module, l6.a_2 positionProviderSelectorProvider, l6.a_2 timerSourceProvider, l6.a_2 mockLocationTrackerProvider, l6.a_2 positionDetectorFactoryProvider, l6.a_2 sdkParametersProvider, l6.a_2 eventSubmitterProvider, l6.a_2 scopeProvider, l6.a_2 positionStatusCallbackProvider) {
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
        // All eight providers are read on each call, in field order. If one throws, the later
        // providers are not read and the module is not called.
        return provideSdkCore(
                module, 
                (PositionProviderSelector) positionProviderSelectorProvider.get(), 
                (TimerSource) timerSourceProvider.get(), 
                (MockLocationTracker) mockLocationTrackerProvider.get(), 
                (PositionDetectorFactory) positionDetectorFactoryProvider.get(), 
                (ZalririxSdkParameters) sdkParametersProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get(), 
                (b8.N_2) scopeProvider.get(), 
                (A6.l_2) positionStatusCallbackProvider.get()
        );
    }

    public static SdkCoreFactory create(SdkComponentFactory module, l6.a_2 positionProviderSelectorProvider, l6.a_2 timerSourceProvider, l6.a_2 mockLocationTrackerProvider, l6.a_2 positionDetectorFactoryProvider, l6.a_2 sdkParametersProvider, l6.a_2 eventSubmitterProvider, l6.a_2 scopeProvider, l6.a_2 positionStatusCallbackProvider) {
        return new SdkCoreFactory(module, positionProviderSelectorProvider, timerSourceProvider, mockLocationTrackerProvider, positionDetectorFactoryProvider, sdkParametersProvider, eventSubmitterProvider, scopeProvider, positionStatusCallbackProvider);
    }

    /**
     * Takes concrete instances, so it can run without providers. It hands them to the module in
     * the same order and returns the result through k6.e_2.c.
     */
    public static PositionTracker provideSdkCore(
            SdkComponentFactory module, 
            PositionProviderSelector positionProviderSelector, 
            TimerSource timerSource, 
            MockLocationTracker mockLocationTracker, 
            PositionDetectorFactory positionDetectorFactory, 
            ZalririxSdkParameters zalririxSdkParameters, 
            EventSubmitter eventSubmitter, 
            b8.N_2 scope, 
            A6.l_2 positionStatusCallback) {
        return k6.e_2.c(module.createPositionMonitor(positionProviderSelector, timerSource, mockLocationTracker, positionDetectorFactory, zalririxSdkParameters, eventSubmitter, scope, positionStatusCallback));
    }
}
