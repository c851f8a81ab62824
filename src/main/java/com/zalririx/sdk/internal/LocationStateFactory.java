package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Produces a PowerSource, built from a Context and a TimerSource through powerSource.
 */
public final class LocationStateFactory implements di.Provider {
	  private final SdkComponentFactory module;

	  private final inject.Provider contextProvider;

	  private final inject.Provider uptimeSourceProvider;

	  public LocationStateFactory(
	      SdkComponentFactory module,
	      inject.Provider contextProvider,
	      inject.Provider uptimeSourceProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.uptimeSourceProvider = uptimeSourceProvider;
	  }

	  public static LocationStateFactory create(
	      SdkComponentFactory module,
	      inject.Provider contextProvider,
	      inject.Provider uptimeSourceProvider) {
	    return new LocationStateFactory(module, contextProvider, uptimeSourceProvider);
	  }

	  @Override
	  public PowerSource get() {
	    // uptimeSourceProvider must yield a TimerSource, or this cast fails.
	    return provideLocationState(module, (Context) contextProvider.get(), (TimerSource) uptimeSourceProvider.get());
	  }

	  public static PowerSource provideLocationState(
	      SdkComponentFactory module, Context context, TimerSource uptimeSource) {
	    return di.ParameterMapper.checkNotNull(
	        module.powerSource(context, uptimeSource));
	  }
	}
