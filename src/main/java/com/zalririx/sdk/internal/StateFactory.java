/*
 * Dagger provider whose get() reads databaseProvider on each call and delegates to the static
 * provideState, which can also be called with a concrete ZalririxDatabase.
 */
package com.zalririx.sdk.internal;

/**
 * Yields the TrackerDataStore from createTrackerSqliteAdapter over the ZalririxDatabase.
 */
public final class StateFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider databaseProvider;

    public StateFactory(SdkModule module, javax.inject.Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TrackerDataStore get() {
        // A value that is not a ZalririxDatabase makes this cast throw ClassCastException.
        return provideState(module, (ZalririxDatabase) databaseProvider.get());
    }

    public static StateFactory create(SdkModule module, javax.inject.Provider databaseProvider) {
        return new StateFactory(module, databaseProvider);
    }

    public static TrackerDataStore provideState(SdkModule module, ZalririxDatabase zalririxDatabase) {
        // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrackerSqliteAdapter(zalririxDatabase));
    }
}
