package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Prepares {@link TrackingTokenStorage}.
 */
public final class StorageFactory implements di.Provider {
	  /**
	   * Builds TrackingTokenStorage from a Context through trackingStorage.
	   */
	  private final SdkSource module;

	  private final inject.Provider contextProvider;

	  public StorageFactory(SdkSource module, inject.Provider contextProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	  }

	  public static StorageFactory create(
		      SdkSource module, inject.Provider contextProvider) {
	    return new StorageFactory(module, contextProvider);
	  }

	  @Override
	  public TrackingTokenStorage get() {
	    // Nothing is cached at this level: each get() resolves the Context and calls the module
	    // again.
	    return provideStorage(module, (Context) contextProvider.get());
	  }

	  public static TrackingTokenStorage provideStorage(SdkSource module, Context context) {
	    return di.ParameterMapper.checkNotNull(module.trackingStorage(context));
	  }
	}
