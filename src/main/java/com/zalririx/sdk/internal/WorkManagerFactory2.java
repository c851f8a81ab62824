/*
 * Yields a ClockSource2 by passing a WorkManager and a BeOutSessionListener to
 * SdkModule.beOutTicker. get() casts both provider values, and provideWorkManager rejects a null
 * result. WorkerFactory also yields a ClockSource2, but through flushTicker and without a
 * listener.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

public final class WorkManagerFactory2 implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider workerProvider;

	  /**
	   * Must yield a BeOutSessionListener, since get() casts its value to that type.
	   */
	  private final javax.inject.Provider configProvider;

	  public WorkManagerFactory2(
	      SdkModule module,
	      javax.inject.Provider workerProvider,
	      javax.inject.Provider configProvider) {
	    this.module = module;
	    this.workerProvider = workerProvider;
	    this.configProvider = configProvider;
	  }

	  public static WorkManagerFactory2 create(
	      SdkModule module,
	      javax.inject.Provider workerProvider,
	      javax.inject.Provider configProvider) {
	    return new WorkManagerFactory2(module, workerProvider, configProvider);
	  }

	  @Override
	  public ClockSource2 get() {
	    return provideWorkManager(module, (WorkManager) workerProvider.get(), (BeOutSessionListener) configProvider.get());
	  }

	  public static ClockSource2 provideWorkManager(
	      SdkModule module,
	      WorkManager workManager,
	      BeOutSessionListener beOutSessionListener) {
	    // A null from beOutTicker throws NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.beOutTicker(workManager, beOutSessionListener));
	  }
	}
