/*
 * Dagger provider whose get() delegates to the static provideRepository, which callers holding a
 * ServerClock can use without any provider.
 */
package com.zalririx.sdk.internal;

/**
 * Yields an EnumSetListener from createTrackingIdleMonitor, built from the ServerClock read on
 * each get().
 */
public final class RepositoryFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider timerSourceProvider;

    public RepositoryFactory(SdkModule module, javax.inject.Provider timerSourceProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
    }

    @Override
    public EnumSetListener get() {
        // A timerSourceProvider value that is not a ServerClock makes this cast throw
        // ClassCastException.
        return provideRepository(module, (ServerClock) timerSourceProvider.get());
    }

    public static EnumSetListener provideRepository(SdkModule module, ServerClock timerSource) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, and
        // otherwise returns the EnumSetListener as is.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrackingIdleMonitor(timerSource));
    }

    public static RepositoryFactory create(SdkModule module, javax.inject.Provider timerSourceProvider) {
        return new RepositoryFactory(module, timerSourceProvider);
    }
}
