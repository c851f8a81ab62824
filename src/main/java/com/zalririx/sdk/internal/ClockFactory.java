/*
 * Dagger provider yielding the CoroutineScope from SdkModule.createSdkScope, both through get()
 * and through the static provideClock given a module.
 */
package com.zalririx.sdk.internal;

public final class ClockFactory implements dagger.internal.Provider {
    private final SdkModule module;

    public ClockFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return provideClock(module);
    }

    public static ClockFactory create(SdkModule module) {
        return new ClockFactory(module);
    }

    public static kotlinx.coroutines.CoroutineScope provideClock(SdkModule module) {
        // checkNotNullFromProvides throws NullPointerException if createSdkScope returns null, and
        // otherwise returns the scope unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSdkScope());
    }
}
