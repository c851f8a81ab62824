/*
 * Obtains a ClockSource2 from SdkModule.flushTicker using only a WorkManager. get() casts the
 * provider's value, and provideWorker rejects null. WorkManagerFactory2 returns the same type from
 * beOutTicker, which also takes a BeOutSessionListener.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

/**
 * Factory responsible for producing the {@link ClockSource2} from the provided {@link WorkManager}.
 */
public final class WorkerFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider workManagerProvider;

	  public WorkerFactory(
	      SdkModule module,
	      javax.inject.Provider workManagerProvider) {
	    this.module = module;
	    this.workManagerProvider = workManagerProvider;
	  }

	  public static WorkerFactory create(
	      SdkModule module,
	      javax.inject.Provider workManagerProvider) {
	    return new WorkerFactory(module, workManagerProvider);
	  }

	  @Override
	  public ClockSource2 get() {
	    return provideWorker(module, (WorkManager) workManagerProvider.get());
	  }

	  public static ClockSource2 provideWorker(SdkModule module, WorkManager workManager) {
	    // A null ticker from flushTicker becomes a NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.flushTicker(workManager));
	  }
	}
