package com.zalririx.sdk.internal;

  /**
   * Prepares {@link position.PositionStatusCallback} from {@link flush.FlushResults}.
   */
  public final class ApiClientFactory implements dagger.internal.Factory {
	  /**
	   * The FlushResults input is the type that ApiClientProvider produces.
	   */
	  private final SdkModule module;

	  private final javax.inject.Provider flushResultsProvider;

	  public ApiClientFactory(SdkModule module, javax.inject.Provider flushResultsProvider) {
	    this.module = module;
	    this.flushResultsProvider = flushResultsProvider;
	  }

	  @Override
	  public position.PositionStatusCallback get() {
	    return provideApiClient(module, (flush.FlushResults) flushResultsProvider.get());
	  }

	  /**
	   * Static so the PositionStatusCallback can be built without a factory. Each call goes to
	   * flusher again.
	   */
	  public static position.PositionStatusCallback provideApiClient(
	      SdkModule module, flush.FlushResults element) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.flusher(element));
	  }

	  public static ApiClientFactory create(
	      SdkModule module, javax.inject.Provider flushResultsProvider) {
	    return new ApiClientFactory(module, flushResultsProvider);
	  }
	}
