package com.zalririx.sdk.internal;

import androidx.work.G_2;

public final class WorkManagerProvider implements injection.Provider {
  private final SdkModule module;

  private final providers.ValueProvider workManagerProvider;

  public WorkManagerProvider(SdkModule module,
      providers.ValueProvider workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryWorkScheduler get() {
    // The G_2 here comes from androidx.work, not the retrofit2 type of the same name used in other
    // providers.
    return provideWorkManager(module, (G_2) workManagerProvider.get());
  }

  public static TelemetryWorkScheduler provideWorkManager(SdkModule module,
      G_2 workManager) {
    // The scheduler comes from createCompanionPassHttpAdapter, given the work manager dependency.
    return injection.ParameterMapper.checkNotNull(module.createCompanionPassHttpAdapter(workManager));
  }

  public static WorkManagerProvider create(SdkModule module,
      providers.ValueProvider workManagerProvider) {
    return new WorkManagerProvider(module, workManagerProvider);
  }
}
