package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

/**
 * Yields ZalririxSdkParametersStorage from createSdkParametersStorage over the SharedPreferences
 * the provider holds.
 */
public final class ParametersStorageFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 preferencesProvider;

    public ParametersStorageFactory(SdkModule module, l6.a_2 preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ZalririxSdkParametersStorage get() {
        // preferencesProvider must hold SharedPreferences. It is read again on each call, so the
        // storage is built against its current value.
        return provideParametersStorage(module, (SharedPreferences) preferencesProvider.get());
    }

    public static ZalririxSdkParametersStorage provideParametersStorage(SdkModule module, SharedPreferences sharedPreferences) {
        return k6.e_2.c(module.createSdkParametersStorage(sharedPreferences));
    }

    public static ParametersStorageFactory create(SdkModule module, l6.a_2 preferencesProvider) {
        return new ParametersStorageFactory(module, preferencesProvider);
    }
}
