/*
 * Creates a FlushingScheduler by handing a LifeCycleListenerRegistry, a TrackerController and a
 * WorkManager to SdkModule.createFlushingCoordinator. Each get() call pulls all three from their
 * providers and goes through the static provide, whose null check turns a null result into a
 * NullPointerException.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a non-nullable instance of {@linkplain FlushingScheduler}.
 */
public final class SessionProvider implements dagger.internal.Factory {
  private final SdkModule module;
  private final javax.inject.Provider sourceProvider;
  private final javax.inject.Provider stateProvider;
  private final javax.inject.Provider workerParametersProvider;

  /**
   * Order matters: the first provider must give a LifeCycleListenerRegistry, the second a
   * TrackerController and the third a WorkManager, matching the casts in get().
   */
  public SessionProvider(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3) {
    module = sdkModule;
    sourceProvider = valueProvider;
    stateProvider = valueProvider2;
    workerParametersProvider = valueProvider3;
  }

  @Override public FlushingScheduler get() {
    return provide(module, (LifeCycleListenerRegistry) sourceProvider.get(), (TrackerController) stateProvider.get(), (WorkManager) workerParametersProvider.get());
  }

  public static FlushingScheduler provide(SdkModule sdkModule, LifeCycleListenerRegistry lifeCycleListenerRegistry, TrackerController trackerController, WorkManager work) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createFlushingCoordinator(lifeCycleListenerRegistry, trackerController, work));
  }

  public static SessionProvider create(SdkModule sdkModule, javax.inject.Provider valueProvider, javax.inject.Provider valueProvider2, javax.inject.Provider valueProvider3) {
    return new SessionProvider(sdkModule, valueProvider, valueProvider2, valueProvider3);
  }
}
