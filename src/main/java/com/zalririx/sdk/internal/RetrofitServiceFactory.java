/*
 * Dagger provider for the TrackerRepository that SdkModule.createEventsHttpAdapter makes from a
 * Retrofit instance, a ServerClock, a TrackingTokenStorage and an EventSubmitter. The four
 * providers are stored at construction and read only in get(), which passes their values to the
 * static provideApiService; that method also accepts concrete instances.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

/**
 * Yields a TrackerRepository from createEventsHttpAdapter. Retrofit here is the retrofit2 type, not the
 * androidx.work Retrofit used in WorkManagerFactory.
 */
public final class RetrofitServiceFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider retrofitProvider;
    private final javax.inject.Provider timerSourceProvider;
    private final javax.inject.Provider trackingTokenStorageProvider;
    /**
     * Its value is cast to EventSubmitter and becomes the last argument to
     * createEventsHttpAdapter.
     */
    private final javax.inject.Provider eventSubmitterProvider;

    public RetrofitServiceFactory(SdkModule module, javax.inject.Provider retrofitProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider trackingTokenStorageProvider, javax.inject.Provider eventSubmitterProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.trackingTokenStorageProvider = trackingTokenStorageProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
    }

    @Override
    public TrackerRepository get() {
        // Each call reads every provider left to right. The cast to Retrofit fails if retrofitProvider
        // holds anything else.
        return provideApiService(
                module, 
                (Retrofit) retrofitProvider.get(), 
                (ServerClock) timerSourceProvider.get(), 
                (TrackingTokenStorage) trackingTokenStorageProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get()
        );
    }

    public static RetrofitServiceFactory create(SdkModule module, javax.inject.Provider retrofitProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider trackingTokenStorageProvider, javax.inject.Provider eventSubmitterProvider) {
        // Only wraps the providers. Creating a factory reads none of them, so a misconfigured
        // provider shows up only when get() runs.
        return new RetrofitServiceFactory(module, retrofitProvider, timerSourceProvider, trackingTokenStorageProvider, eventSubmitterProvider);
    }

    public static TrackerRepository provideApiService(SdkModule module, Retrofit retrofit, ServerClock timerSource, TrackingTokenStorage trackingTokenStorage, EventSubmitter eventSubmitter) {
        // checkNotNullFromProvides throws NullPointerException if createEventsHttpAdapter returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createEventsHttpAdapter(retrofit, timerSource, trackingTokenStorage, eventSubmitter));
    }
}
