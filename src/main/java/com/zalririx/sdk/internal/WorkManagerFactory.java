/*
 * Dagger provider whose get() reads workManagerProvider on each call, casts the value to
 * androidx.work.WorkManager and delegates to the static provideWorkService.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

/**
 * Yields a ClockSource2 from createClockSource. WorkManager here is androidx.work's, even though
 * retrofit2's type has the same short name.
 */
public final class WorkManagerFactory implements dagger.internal.Provider {
    private final SdkModule module;
    private final javax.inject.Provider workManagerProvider;

    public WorkManagerFactory(SdkModule module, javax.inject.Provider workManagerProvider) {
        this.module = module;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public ClockSource2 get() {
        // A value of another type in the provider makes this cast throw ClassCastException.
        return provideWorkService(module, (WorkManager) workManagerProvider.get());
    }

    public static ClockSource2 provideWorkService(SdkModule module, WorkManager workManager) {
        // checkNotNullFromProvides throws NullPointerException if createClockSource returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createClockSource(workManager));
    }

    public static WorkManagerFactory create(SdkModule module, javax.inject.Provider workManagerProvider) {
        return new WorkManagerFactory(module, workManagerProvider);
    }
}
