package com.zalririx.sdk.internal;

import retrofit2.G_2;

/**
 * Yields a TrackerRepository from createEventsHttpAdapter. G_2 here is the retrofit2 type, not the
 * androidx.work G_2 used in WorkManagerFactory.
 */
public final class RetrofitServiceFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 retrofitProvider;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 trackingTokenStorageProvider;
    private final l6.a_2 eventSubmitterProvider;

    /**
     * These four providers share one type. create(), this constructor and get() must keep the same
     * order, because the compiler cannot tell the providers apart.
     */
    public RetrofitServiceFactory(SdkModule module, l6.a_2 retrofitProvider, l6.a_2 timerSourceProvider, l6.a_2 trackingTokenStorageProvider, l6.a_2 eventSubmitterProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.trackingTokenStorageProvider = trackingTokenStorageProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
    }

    @Override
    public TrackerRepository get() {
        // Each call reads every provider left to right. The cast to G_2 fails if retrofitProvider
        // holds anything else.
        return provideApiService(
                module, 
                (G_2) retrofitProvider.get(), 
                (TimerSource) timerSourceProvider.get(), 
                (TrackingTokenStorage) trackingTokenStorageProvider.get(), 
                (EventSubmitter) eventSubmitterProvider.get()
        );
    }

    public static RetrofitServiceFactory create(SdkModule module, l6.a_2 retrofitProvider, l6.a_2 timerSourceProvider, l6.a_2 trackingTokenStorageProvider, l6.a_2 eventSubmitterProvider) {
        return new RetrofitServiceFactory(module, retrofitProvider, timerSourceProvider, trackingTokenStorageProvider, eventSubmitterProvider);
    }

    public static TrackerRepository provideApiService(SdkModule module, G_2 retrofit, TimerSource timerSource, TrackingTokenStorage trackingTokenStorage, EventSubmitter eventSubmitter) {
        return k6.e_2.c(module.createEventsHttpAdapter(retrofit, timerSource, trackingTokenStorage, eventSubmitter));
    }
}
