/*
 * Dagger provider yielding a FakePositionProviderFactory that
 * SdkComponentFactory.createFakePositionProviderFactory builds from a ServerClock,
 * SharedPreferences and an Android Context. get() reads the three providers in that order on every
 * call and delegates to the static provideStore, which also serves callers holding concrete
 * instances.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStoreFactory implements dagger.internal.Provider {
    private final SdkComponentFactory module;
    private final javax.inject.Provider timerSourceProvider;
    private final javax.inject.Provider sharedPreferencesProvider;
    private final javax.inject.Provider contextProvider;

    public PreferencesStoreFactory(SdkComponentFactory module, javax.inject.Provider timerSourceProvider, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider contextProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FakePositionProviderFactory get() {
        // Each cast throws ClassCastException if its provider holds a value of another type, so
        // the providers must be passed to the constructor in the order their fields are declared.
        return provideStore(
                module, 
                (ServerClock) timerSourceProvider.get(), 
                (SharedPreferences) sharedPreferencesProvider.get(), 
                (Context) contextProvider.get()
        );
    }

    public static PreferencesStoreFactory create(SdkComponentFactory module, javax.inject.Provider timerSourceProvider, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider contextProvider) {
        return new PreferencesStoreFactory(module, timerSourceProvider, sharedPreferencesProvider, contextProvider);
    }

    public static FakePositionProviderFactory provideStore(SdkComponentFactory module, ServerClock timerSource, SharedPreferences sharedPreferences, Context context) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFakePositionProviderFactory(timerSource, sharedPreferences, context));
    }
}
