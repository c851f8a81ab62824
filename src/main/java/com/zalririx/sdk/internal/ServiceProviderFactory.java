/*
 * Builds the OutdatedLocationMonitor by passing a WarningsStore, a ClockSource2, a CoroutineScope
 * and a DispatcherProvider to sdkModule.createLocationOutdatedManager. create() and the
 * constructor only store the inputs. get() resolves and casts each provider and calls the static
 * provide, which throws if the module returns null. SdkComponents wraps it in DoubleCheck, so
 * get() runs once per component.
 */
package com.zalririx.sdk.internal;

public final class ServiceProviderFactory implements dagger.internal.Provider {
    private final SdkModule sdkModule;

    private final javax.inject.Provider warningsStoreProvider;

    private final javax.inject.Provider tickerProvider;

    private final javax.inject.Provider coroutineScopeProvider;

    private final javax.inject.Provider dispatcherProvider;

    public ServiceProviderFactory(SdkModule sdkModule, javax.inject.Provider warningsStoreProvider, javax.inject.Provider tickerProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider) {
        this.sdkModule = sdkModule;
        this.warningsStoreProvider = warningsStoreProvider;
        this.tickerProvider = tickerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Inputs are held as javax.inject.Provider and cast only here, so a provider wired into the wrong position
     * fails with ClassCastException at get(), not at create().
     */
    @Override
    public OutdatedLocationMonitor get() {
        return provide(this.sdkModule, (WarningsStore) this.warningsStoreProvider.get(), (ClockSource2) this.tickerProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    /**
     * Callable without a factory instance. A null from createLocationOutdatedManager makes
     * checkNotNullFromProvides throw NullPointerException instead of returning.
     */
    public static OutdatedLocationMonitor provide(SdkModule sdkModule, WarningsStore warningsStore, ClockSource2 ticker, kotlinx.coroutines.CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider) {
        OutdatedLocationMonitor startTransaction = sdkModule.createLocationOutdatedManager(warningsStore, ticker, coroutineScope, dispatcherProvider);
        return dagger.internal.Preconditions.checkNotNullFromProvides(startTransaction);
    }

    /**
     * Takes providers, not values, so nothing is resolved until get(). The argument order must
     * match the constructor.
     */
    public static ServiceProviderFactory create(SdkModule sdkModule, javax.inject.Provider warningsStoreProvider, javax.inject.Provider tickerProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider) {
        return new ServiceProviderFactory(sdkModule, warningsStoreProvider, tickerProvider, coroutineScopeProvider, dispatcherProvider);
    }
}
