package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

/**
 * Factory responsible for producing the {@link Ticker} from the provided {@link WorkManager}.
 */
public final class WorkerFactory implements dagger.internal.Factory {
	  private final SdkSource module;

	  private final javax.inject.Provider workManagerProvider;

	  public WorkerFactory(
	      SdkSource module,
	      javax.inject.Provider workManagerProvider) {
	    this.module = module;
	    this.workManagerProvider = workManagerProvider;
	  }

	  public static WorkerFactory create(
	      SdkSource module,
	      javax.inject.Provider workManagerProvider) {
	    return new WorkerFactory(module, workManagerProvider);
	  }

	  @Override
	  public Ticker get() {
	    return provideWorker(module, (WorkManager) workManagerProvider.get());
	  }

	  /**
	   * Takes the same WorkManager input as WorkManagerFactory2 but goes through flushTicker
	   * without a session listener, so the Tickers come from different module methods.
	   */
	  public static Ticker provideWorker(SdkSource module, WorkManager workManager) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.flushTicker(workManager));
	  }
	}
