package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

/**
 * Despite its name, this produces a MotionDataVersionStore via createMotionDataRepository. The
 * SharedPreferences comes from the same provider used by the parameters storage and
 * preferencesProvider, so all three read one store.
 */
public final class PreferencesProviderFactory implements dagger.internal.Provider {
    private final SdkModule sdkModule;

    private final javax.inject.Provider sharedPreferencesProvider;

    private final javax.inject.Provider dispatcherProvider;

    public PreferencesProviderFactory(SdkModule sdkModule, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider dispatcherProvider) {
        this.sdkModule = sdkModule;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MotionDataVersionStore get() {
        return provide(this.sdkModule, (SharedPreferences) this.sharedPreferencesProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    /**
     * No instance is kept: each call asks sdkModule for a new MotionDataVersionStore.
     */
    public static MotionDataVersionStore provide(SdkModule sdkModule, SharedPreferences sharedPreferences, DispatcherProvider dispatcherProvider) {
        MotionDataVersionStore startTransaction = sdkModule.createMotionDataRepository(sharedPreferences, dispatcherProvider);
        return dagger.internal.Preconditions.checkNotNullFromProvides(startTransaction);
    }

    public static PreferencesProviderFactory create(SdkModule sdkModule, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider dispatcherProvider) {
        return new PreferencesProviderFactory(sdkModule, sharedPreferencesProvider, dispatcherProvider);
    }
}
