package com.zalririx.sdk.internal;

/**
 * Builds the OutdatedLocationMonitor. SdkComponents passes workService as tickerProvider and
 * clockProvider as coroutineScopeProvider.
 */
public final class ServiceProviderFactory implements k6.f_2 {
    private final SdkModule sdkModule;

    private final l6.a_2 warningsStoreProvider;

    private final l6.a_2 tickerProvider;

    private final l6.a_2 coroutineScopeProvider;

    private final l6.a_2 dispatcherProvider;

    public ServiceProviderFactory(SdkModule sdkModule, l6.a_2 warningsStoreProvider, l6.a_2 tickerProvider, l6.a_2 coroutineScopeProvider, l6.a_2 dispatcherProvider) {
        this.sdkModule = sdkModule;
        this.warningsStoreProvider = warningsStoreProvider;
        this.tickerProvider = tickerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Inputs are held as l6.a_2 and cast only here, so a provider wired into the wrong position
     * fails with ClassCastException at get(), not at create().
     */
    @Override
    public OutdatedLocationMonitor get() {
        return provide(this.sdkModule, (WarningsStore) this.warningsStoreProvider.get(), (ClockSource2) this.tickerProvider.get(), (b8.N_2) this.coroutineScopeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static OutdatedLocationMonitor provide(SdkModule sdkModule, WarningsStore warningsStore, ClockSource2 ticker, b8.N_2 coroutineScope, DispatcherProvider dispatcherProvider) {
        OutdatedLocationMonitor startTransaction = sdkModule.createLocationOutdatedManager(warningsStore, ticker, coroutineScope, dispatcherProvider);
        return k6.e_2.c(startTransaction);
    }

    public static ServiceProviderFactory create(SdkModule sdkModule, l6.a_2 warningsStoreProvider, l6.a_2 tickerProvider, l6.a_2 coroutineScopeProvider, l6.a_2 dispatcherProvider) {
        return new ServiceProviderFactory(sdkModule, warningsStoreProvider, tickerProvider, coroutineScopeProvider, dispatcherProvider);
    }
}
