/*
 * Dagger provider whose get() reads preferencesProvider once per call and delegates to the static
 * provideParametersStorage, which any caller holding a SharedPreferences can use without a
 * provider.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

/**
 * Yields ZalririxSdkParametersStorage from createSdkParametersStorage over the SharedPreferences
 * the provider holds.
 */
public final class ParametersStorageFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider preferencesProvider;

    public ParametersStorageFactory(SdkModule module, javax.inject.Provider preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ZalririxSdkParametersStorage get() {
        // A value in the provider that is not SharedPreferences makes this cast throw
        // ClassCastException.
        return provideParametersStorage(module, (SharedPreferences) preferencesProvider.get());
    }

    public static ZalririxSdkParametersStorage provideParametersStorage(SdkModule module, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws NullPointerException if createSdkParametersStorage
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSdkParametersStorage(sharedPreferences));
    }

    public static ParametersStorageFactory create(SdkModule module, javax.inject.Provider preferencesProvider) {
        return new ParametersStorageFactory(module, preferencesProvider);
    }
}
