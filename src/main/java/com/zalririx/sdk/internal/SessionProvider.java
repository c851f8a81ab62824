package com.zalririx.sdk.internal;

import androidx.work.WorkManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import provider.ValueProvider;

/**
 * Provides a non-nullable instance of {@linkplain FlushingScheduler}.
 */
public final class SessionProvider implements dagger.internal.Factory {
  /**
   * Field names differ from what they yield: sourceProvider gives a LifeCycleListenerRegistry, and
   * stateProvider gives a TrackerController.
   */
  private final SdkModule module;
  private final ValueProvider sourceProvider;
  private final ValueProvider stateProvider;
  private final ValueProvider workerParametersProvider;

  public SessionProvider(SdkModule sdkModule, ValueProvider valueProvider, ValueProvider valueProvider2, ValueProvider valueProvider3) {
    module = sdkModule;
    sourceProvider = valueProvider;
    stateProvider = valueProvider2;
    workerParametersProvider = valueProvider3;
  }

  /**
   * Each call fetches all three dependencies anew, and the casts depend on the constructor order.
   */
  @Override public FlushingScheduler get() {
    return provide(module, (LifeCycleListenerRegistry) sourceProvider.get(), (TrackerController) stateProvider.get(), (WorkManager) workerParametersProvider.get());
  }

  public static FlushingScheduler provide(SdkModule sdkModule, LifeCycleListenerRegistry lifeCycleListenerRegistry, TrackerController trackerController, WorkManager work) {
    // The module's createFlushingCoordinator is what yields the FlushingScheduler.
    return Preconditions.checkNotNullFromProvides(sdkModule.createFlushingCoordinator(lifeCycleListenerRegistry, trackerController, work));
  }

  public static SessionProvider create(SdkModule sdkModule, ValueProvider valueProvider, ValueProvider valueProvider2, ValueProvider valueProvider3) {
    return new SessionProvider(sdkModule, valueProvider, valueProvider2, valueProvider3);
  }
}
