package com.zalririx.sdk.internal;

/**
 * Yields the TrackerDataStore from createTrackerSqliteAdapter over the ZalririxDatabase.
 */
public final class StateFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 databaseProvider;

    public StateFactory(SdkModule module, l6.a_2 databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TrackerDataStore get() {
        // The database provider is read again on every call.
        return provideState(module, (ZalririxDatabase) databaseProvider.get());
    }

    public static StateFactory create(SdkModule module, l6.a_2 databaseProvider) {
        return new StateFactory(module, databaseProvider);
    }

    public static TrackerDataStore provideState(SdkModule module, ZalririxDatabase zalririxDatabase) {
        return k6.e_2.c(module.createTrackerSqliteAdapter(zalririxDatabase));
    }
}
