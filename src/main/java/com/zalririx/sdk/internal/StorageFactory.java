/*
 * Builds a TrackingTokenStorage from an Android Context through SdkModule.trackingStorage. get()
 * fetches the Context from its provider on each call.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Prepares {@link TrackingTokenStorage}.
 */
public final class StorageFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  /**
	   * Must yield an android.content.Context, or the cast in get() throws.
	   */
	  private final javax.inject.Provider contextProvider;

	  public StorageFactory(SdkModule module, javax.inject.Provider contextProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	  }

	  public static StorageFactory create(
		      SdkModule module, javax.inject.Provider contextProvider) {
	    return new StorageFactory(module, contextProvider);
	  }

	  @Override
	  public TrackingTokenStorage get() {
	    return provideStorage(module, (Context) contextProvider.get());
	  }

	  public static TrackingTokenStorage provideStorage(SdkModule module, Context context) {
	    // A null from trackingStorage is turned into a NullPointerException rather than returned.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.trackingStorage(context));
	  }
	}
