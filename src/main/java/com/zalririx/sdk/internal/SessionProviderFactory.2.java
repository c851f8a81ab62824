package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

/**
 * Produces a PassApi, not a session. In SdkComponents, retrofitProvider is the shared
 * syncRetrofit.
 */
public final class SessionProviderFactory implements k6.f_2 {
    private final SdkModule sdkModule;

    private final l6.a_2 retrofitProvider;

    public SessionProviderFactory(SdkModule sdkModule, l6.a_2 retrofitProvider) {
        this.sdkModule = sdkModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static SessionProviderFactory create(SdkModule sdkModule, l6.a_2 retrofitProvider) {
        return new SessionProviderFactory(sdkModule, retrofitProvider);
    }

    @Override
    public PassApi get() {
        return provide(this.sdkModule, (Retrofit) this.retrofitProvider.get());
    }

    /**
     * No instance is kept: every get() calls createCompanionPassHttpAdapter with a fresh
     * retrofitProvider.get().
     */
    public static PassApi provide(SdkModule sdkModule, Retrofit retrofit) {
        PassApi startTransaction = sdkModule.createCompanionPassHttpAdapter(retrofit);
        return k6.e_2.c(startTransaction);
    }
}
