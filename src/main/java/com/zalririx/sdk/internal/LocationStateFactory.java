/*
 * Yields a PowerSource by handing a Context and a ServerClock to
 * SdkComponentFactory.createWakeLockManager. get() resolves both providers on each call, and the
 * static provideLocationState rejects a null result with NullPointerException. The raw PowerSource
 * it returns is the type ComponentAggregateFactory casts its powerSourceProvider value to.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Produces a PowerSource, built from a Context and a ServerClock through powerSource.
 */
public final class LocationStateFactory implements dagger.internal.Factory {
	  /**
	   * The module type is SdkComponentFactory rather than SdkModule, and provideLocationState
	   * calls its createWakeLockManager.
	   */
	  private final SdkComponentFactory module;

	  private final javax.inject.Provider contextProvider;

	  private final javax.inject.Provider uptimeSourceProvider;

	  public LocationStateFactory(
	      SdkComponentFactory module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider uptimeSourceProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.uptimeSourceProvider = uptimeSourceProvider;
	  }

	  public static LocationStateFactory create(
	      SdkComponentFactory module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider uptimeSourceProvider) {
	    return new LocationStateFactory(module, contextProvider, uptimeSourceProvider);
	  }

	  @Override
	  public PowerSource get() {
	    // uptimeSourceProvider must yield a ServerClock, or this cast fails.
	    return provideLocationState(module, (Context) contextProvider.get(), (ServerClock) uptimeSourceProvider.get());
	  }

	  public static PowerSource provideLocationState(
	      SdkComponentFactory module, Context context, ServerClock uptimeSource) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	        module.createWakeLockManager(context, uptimeSource));
	  }
	}
