package com.zalririx.sdk.internal;

import androidx.work.G_2;

/**
 * Yields a ClockSource2 from createClockSource. G_2 here is androidx.work's, even though
 * retrofit2's type has the same short name.
 */
public final class WorkManagerFactory implements k6.f_2 {
    private final SdkModule module;
    private final l6.a_2 workManagerProvider;

    public WorkManagerFactory(SdkModule module, l6.a_2 workManagerProvider) {
        this.module = module;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public ClockSource2 get() {
        // workManagerProvider is read again on every call.
        return provideWorkService(module, (G_2) workManagerProvider.get());
    }

    public static ClockSource2 provideWorkService(SdkModule module, G_2 workManager) {
        return k6.e_2.c(module.createClockSource(workManager));
    }

    public static WorkManagerFactory create(SdkModule module, l6.a_2 workManagerProvider) {
        return new WorkManagerFactory(module, workManagerProvider);
    }
}
