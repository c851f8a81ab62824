package com.zalririx.sdk.internal;

/**
 * Yields a LifeCycleListenerRegistry from createStateCollector, the type TrackingServiceFactory
 * casts lifeCycleListenerRegistryProvider to.
 */
public final class EventBufferFactory implements k6.f_2 {
    private final SdkComponentFactory module;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 scopeProvider;
    private final l6.a_2 localeProvider;

    public EventBufferFactory(SdkComponentFactory module, l6.a_2 timerSourceProvider, l6.a_2 scopeProvider, l6.a_2 localeProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
        this.scopeProvider = scopeProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public LifeCycleListenerRegistry get() {
        // scopeProvider's b8.N_2 becomes the clock argument, and localeProvider's value becomes
        // the A6.l_2 argument. All three providers are read on each call.
        return provideEventBuffer(
                module, 
                (TimerSource) timerSourceProvider.get(), 
                (b8.N_2) scopeProvider.get(), 
                (A6.l_2) localeProvider.get()
        );
    }

    public static EventBufferFactory create(SdkComponentFactory module, l6.a_2 timerSourceProvider, l6.a_2 scopeProvider, l6.a_2 localeProvider) {
        return new EventBufferFactory(module, timerSourceProvider, scopeProvider, localeProvider);
    }

    public static LifeCycleListenerRegistry provideEventBuffer(SdkComponentFactory module, TimerSource timerSource, b8.N_2 clock, A6.l_2 positionStatusCallback) {
        return k6.e_2.c(module.createStateCollector(timerSource, clock, positionStatusCallback));
    }
}
