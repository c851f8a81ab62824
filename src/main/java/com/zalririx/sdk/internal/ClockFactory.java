package com.zalririx.sdk.internal;

/**
 * Takes no providers; its only source is SdkModule.createSdkScope().
 */
public final class ClockFactory implements k6.f_2 {
    private final SdkModule module;

    public ClockFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public b8.N_2 get() {
        return provideClock(module);
    }

    public static ClockFactory create(SdkModule module) {
        return new ClockFactory(module);
    }

    public static b8.N_2 provideClock(SdkModule module) {
        return k6.e_2.c(module.createSdkScope());
    }
}
