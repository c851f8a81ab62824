/*
 * Creates a LocationStatusHandler from an Android Context and an android.os.Handler through
 * LocationModule.createLocationStatusHandler. get() resolves and casts both providers, and the
 * static provideHandler rejects a null result. The handler it returns is the type
 * LocationComponentsFactory expects from its handlerProvider.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

public final class PlatformHandlerFactory implements dagger.internal.Factory {
	  private final LocationModule module;

	  private final javax.inject.Provider contextProvider;

	  /**
	   * Must yield an android.os.Handler, or the cast in get() fails for any other type.
	   */
	  private final javax.inject.Provider handlerProvider;

	  public PlatformHandlerFactory(
	      LocationModule module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider handlerProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.handlerProvider = handlerProvider;
	  }

	  public static PlatformHandlerFactory create(
	      LocationModule module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider handlerProvider) {
	    return new PlatformHandlerFactory(module, contextProvider, handlerProvider);
	  }

	  @Override
	  public LocationStatusHandler get() {
	    return provideHandler(module, (Context) contextProvider.get(), (Handler) handlerProvider.get());
	  }

	  /**
	   * Takes a LocationModule rather than SdkModule, like LocationComponentsFactory.
	   */
	  public static LocationStatusHandler provideHandler(
	      LocationModule module, Context context, Handler handler) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLocationStatusHandler(context, handler));
	  }
	}
