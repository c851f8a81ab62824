/*
 * Dagger provider yielding the LifeCycleListenerRegistry that
 * SdkComponentFactory.createStateCollector builds from a ServerClock, a CoroutineScope and a
 * Function1. get() reads the three providers in that order and hands their values to the static
 * provideEventBuffer, which callers holding concrete instances can call directly.
 */
package com.zalririx.sdk.internal;

public final class EventBufferFactory implements dagger.internal.Provider {
    private final SdkComponentFactory module;
    private final javax.inject.Provider timerSourceProvider;
    private final javax.inject.Provider scopeProvider;
    /**
     * Its value is cast to kotlin.jvm.functions.Function1 in get(); a value of any other type
     * makes that cast throw ClassCastException.
     */
    private final javax.inject.Provider localeProvider;

    public EventBufferFactory(SdkComponentFactory module, javax.inject.Provider timerSourceProvider, javax.inject.Provider scopeProvider, javax.inject.Provider localeProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
        this.scopeProvider = scopeProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public LifeCycleListenerRegistry get() {
        // scopeProvider's kotlinx.coroutines.CoroutineScope becomes the clock argument, and localeProvider's value becomes
        // the kotlin.jvm.functions.Function1 argument. All three providers are read on each call.
        return provideEventBuffer(
                module, 
                (ServerClock) timerSourceProvider.get(), 
                (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), 
                (kotlin.jvm.functions.Function1) localeProvider.get()
        );
    }

    /**
     * Only wraps the providers; none of them is read until get() runs.
     */
    public static EventBufferFactory create(SdkComponentFactory module, javax.inject.Provider timerSourceProvider, javax.inject.Provider scopeProvider, javax.inject.Provider localeProvider) {
        return new EventBufferFactory(module, timerSourceProvider, scopeProvider, localeProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if createStateCollector returns null,
     * so callers never receive a null registry.
     */
    public static LifeCycleListenerRegistry provideEventBuffer(SdkComponentFactory module, ServerClock timerSource, kotlinx.coroutines.CoroutineScope clock, kotlin.jvm.functions.Function1 positionStatusCallback) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStateCollector(timerSource, clock, positionStatusCallback));
    }
}
