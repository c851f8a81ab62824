package com.zalririx.sdk.internal;

import androidx.work.WorkManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for {@link TrackerDurationService}.
 */
public final class WorkerProvider implements dagger.internal.Factory {
  private final SdkModule module;
  private final javax.inject.Provider workerParametersProvider;

  public WorkerProvider(SdkModule sdkModule, javax.inject.Provider valueProvider) {
    module = sdkModule;
    workerParametersProvider = valueProvider;
  }

  public static WorkerProvider create(SdkModule sdkModule, javax.inject.Provider valueProvider) {
    return new WorkerProvider(sdkModule, valueProvider);
  }

  /**
   * The WorkManager value is taken from its provider on every call and passed straight to the module.
   */
  @Override public TrackerDurationService get() {
    return provide(module, (WorkManager) workerParametersProvider.get());
  }

  /**
   * Provides a non-nullable instance of {@linkplain TrackerDurationService}.
   *
   * @return A generated non-nullable instance of {@link TrackerDurationService}.
   */
  public static TrackerDurationService provide(SdkModule sdkModule, WorkManager work) {
    // The TrackerDurationService comes from createWorkManagerFacade and passes through
    // checkNotNull.
    return Preconditions.checkNotNullFromProvides(sdkModule.createWorkManagerFacade(work));
  }
}
