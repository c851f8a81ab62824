/*
 * Builds a PassApi from Retrofit through SdkModule.createCompanionPassHttpAdapter, implementing
 * dagger's internal Provider directly rather than Factory. get fetches Retrofit from a
 * javax.inject Provider on each call and delegates to provide.
 */
package com.zalririx.sdk.internal;

import retrofit2.Retrofit;

public final class SessionProviderFactory implements dagger.internal.Provider {
    private final SdkModule sdkModule;

    private final javax.inject.Provider retrofitProvider;

    public SessionProviderFactory(SdkModule sdkModule, javax.inject.Provider retrofitProvider) {
        this.sdkModule = sdkModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static SessionProviderFactory create(SdkModule sdkModule, javax.inject.Provider retrofitProvider) {
        return new SessionProviderFactory(sdkModule, retrofitProvider);
    }

    @Override
    public PassApi get() {
        return provide(this.sdkModule, (Retrofit) this.retrofitProvider.get());
    }

    public static PassApi provide(SdkModule sdkModule, Retrofit retrofit) {
        PassApi startTransaction = sdkModule.createCompanionPassHttpAdapter(retrofit);
        // The adapter is held in a local variable only to pass it through
        // checkNotNullFromProvides, which throws NullPointerException on null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(startTransaction);
    }
}
