package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

public final class PlatformHandlerFactory implements di.Provider {
	  private final LocationModule module;

	  private final inject.Provider contextProvider;

	  private final inject.Provider handlerProvider;

	  public PlatformHandlerFactory(
	      LocationModule module,
	      inject.Provider contextProvider,
	      inject.Provider handlerProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.handlerProvider = handlerProvider;
	  }

	  public static PlatformHandlerFactory create(
	      LocationModule module,
	      inject.Provider contextProvider,
	      inject.Provider handlerProvider) {
	    return new PlatformHandlerFactory(module, contextProvider, handlerProvider);
	  }

	  @Override
	  public LocationStatusHandler get() {
	    // contextProvider must yield a Context and handlerProvider an android.os.Handler. Both are
	    // cast unchecked at compile time.
	    return provideHandler(module, (Context) contextProvider.get(), (Handler) handlerProvider.get());
	  }

	  /**
	   * Takes a LocationModule rather than SdkSource, like LocationComponentsFactory.
	   */
	  public static LocationStatusHandler provideHandler(
	      LocationModule module, Context context, Handler handler) {
	    return di.ParameterMapper.checkNotNull(module.handler(context, handler));
	  }
	}
