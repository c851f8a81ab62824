package com.zalririx.sdk.internal;

  /**
   * Prepares {@link position.PositionStatusCallback} from {@link flush.FlushResults}.
   */
  public final class ApiClientFactory implements di.Provider {
	  /**
	   * The FlushResults input is the type that ApiClientProvider produces.
	   */
	  private final SdkSource module;

	  private final inject.Provider flushResultsProvider;

	  public ApiClientFactory(SdkSource module, inject.Provider flushResultsProvider) {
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
	      SdkSource module, flush.FlushResults element) {
	    return di.ParameterMapper.checkNotNull(
	    		module.flusher(element));
	  }

	  public static ApiClientFactory create(
	      SdkSource module, inject.Provider flushResultsProvider) {
	    return new ApiClientFactory(module, flushResultsProvider);
	  }
	}
