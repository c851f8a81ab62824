package com.zalririx.sdk.internal;

/**
 * Yields the TrackingEventStore from createEventsSqliteAdapter. StateFactory takes the same
 * database type.
 */
public final class ConfigFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 configProvider;

    public ConfigFactory(SdkModule module, l6.a_2 configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public TrackingEventStore get() {
        // configProvider must hold a ZalririxDatabase, or the cast fails here.
        return provideConfig(module, (ZalririxDatabase) configProvider.get());
    }

    public static ConfigFactory create(SdkModule module, l6.a_2 configProvider) {
        return new ConfigFactory(module, configProvider);
    }

    public static TrackingEventStore provideConfig(SdkModule module, ZalririxDatabase zalririxDatabase) {
        return k6.e_2.c(module.createEventsSqliteAdapter(zalririxDatabase));
    }
}
