package com.zalririx.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * get() returns a FakePositionProviderFactory built by
 * SdkComponentFactory.createFakePositionProviderFactory.
 */
public final class PreferencesStoreFactory implements k6.f_2 {
    private final SdkComponentFactory module;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 sharedPreferencesProvider;
    private final l6.a_2 contextProvider;

    /**
     * Providers come in the order timer, preferences, context. provideStore and the module method
     * take the same order.
     */
    public PreferencesStoreFactory(SdkComponentFactory module, l6.a_2 timerSourceProvider, l6.a_2 sharedPreferencesProvider, l6.a_2 contextProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FakePositionProviderFactory get() {
        // Three providers are read per call. The SharedPreferences comes from its own provider,
        // not from the Context.
        return provideStore(
                module, 
                (TimerSource) timerSourceProvider.get(), 
                (SharedPreferences) sharedPreferencesProvider.get(), 
                (Context) contextProvider.get()
        );
    }

    public static PreferencesStoreFactory create(SdkComponentFactory module, l6.a_2 timerSourceProvider, l6.a_2 sharedPreferencesProvider, l6.a_2 contextProvider) {
        return new PreferencesStoreFactory(module, timerSourceProvider, sharedPreferencesProvider, contextProvider);
    }

    public static FakePositionProviderFactory provideStore(SdkComponentFactory module, TimerSource timerSource, SharedPreferences sharedPreferences, Context context) {
        return k6.e_2.c(module.createFakePositionProviderFactory(timerSource, sharedPreferences, context));
    }
}
