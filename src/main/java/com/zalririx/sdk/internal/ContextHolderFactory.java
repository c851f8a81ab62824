/*
 * Builds a PlayServicesInfo directly from an Android Context without any module. get() constructs
 * a fresh instance on every call.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory {
	  private final javax.inject.Provider contextProvider;

	  public ContextHolderFactory(javax.inject.Provider contextProvider) {
	    this.contextProvider = contextProvider;
	  }

	  @Override
	  public PlayServicesInfo get() {
	    return create((Context) contextProvider.get());
	  }

	  /**
	   * This create(Context) overload returns a PlayServicesInfo, while create(Provider) returns
	   * the factory; only the argument type separates the two.
	   */
	  public static PlayServicesInfo create(Context context) {
	    return new PlayServicesInfo(context);
	  }

	  public static ContextHolderFactory create(
	      javax.inject.Provider contextProvider) {
	    return new ContextHolderFactory(contextProvider);
	  }
	}
