package com.zalririx.sdk.internal;

/**
 * Yields an EnumSetListener from createTrackingIdleMonitor, built from the TimerSource read on
 * each get().
 */
public final class RepositoryFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 timerSourceProvider;

    public RepositoryFactory(SdkModule module, l6.a_2 timerSourceProvider) {
        this.module = module;
        this.timerSourceProvider = timerSourceProvider;
    }

    @Override
    public EnumSetListener get() {
        return provideRepository(module, (TimerSource) timerSourceProvider.get());
    }

    public static EnumSetListener provideRepository(SdkModule module, TimerSource timerSource) {
        return k6.e_2.c(module.createTrackingIdleMonitor(timerSource));
    }

    public static RepositoryFactory create(SdkModule module, l6.a_2 timerSourceProvider) {
        return new RepositoryFactory(module, timerSourceProvider);
    }
}
