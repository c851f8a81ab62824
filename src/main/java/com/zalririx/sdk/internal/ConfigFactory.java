/*
 * Dagger provider yielding the TrackingEventStore that SdkModule.createEventsSqliteAdapter builds
 * over a ZalririxDatabase, read from configProvider on every get().
 */
package com.zalririx.sdk.internal;

public final class ConfigFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider configProvider;

    public ConfigFactory(SdkModule module, javax.inject.Provider configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public TrackingEventStore get() {
        // configProvider must hold a ZalririxDatabase, or the cast fails here.
        return provideConfig(module, (ZalririxDatabase) configProvider.get());
    }

    public static ConfigFactory create(SdkModule module, javax.inject.Provider configProvider) {
        return new ConfigFactory(module, configProvider);
    }

    public static TrackingEventStore provideConfig(SdkModule module, ZalririxDatabase zalririxDatabase) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null instead
        // of a store.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createEventsSqliteAdapter(zalririxDatabase));
    }
}
