package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

public final class WorkManagerProvider implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider workManagerProvider;

  public WorkManagerProvider(SdkModule module,
      javax.inject.Provider workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryWorkScheduler get() {
    // The WorkManager here comes from androidx.work, not the retrofit2 type of the same name used in other
    // providers.
    return provideWorkManager(module, (WorkManager) workManagerProvider.get());
  }

  public static TelemetryWorkScheduler provideWorkManager(SdkModule module,
      WorkManager workManager) {
    // The scheduler comes from createTelemetryWorkScheduler, given the work manager dependency.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTelemetryWorkScheduler(workManager));
  }

  public static WorkManagerProvider create(SdkModule module,
      javax.inject.Provider workManagerProvider) {
    return new WorkManagerProvider(module, workManagerProvider);
  }
}
