/*
 * Produces a LocationPositionProvider by passing a Context and six collaborators to
 * LocationModule.createLocationTracker. It holds a LocationModule, not an SdkModule. get() pulls
 * each dependency from its provider and casts it, and provideLocationComponents forwards them in
 * the same order and rejects a null result. The LocationPositionProvider it yields is the type
 * LocationTrackerFactory casts its locationProvider value to.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class LocationComponentsFactory implements dagger.internal.Factory {
	  private final LocationModule module;

	  /**
	   * Must yield an android.content.Context, which goes straight through as the first argument
	   * of createLocationTracker.
	   */
	  private final javax.inject.Provider contextProvider;

	  private final javax.inject.Provider uptimeSourceProvider;

	  private final javax.inject.Provider mockLocationTrackerProvider;

	  /**
	   * Must yield a LocationPermissionChecker from com.zalririx.sdk.api.utils, the only
	   * dependency here imported from the public api package.
	   */
	  private final javax.inject.Provider checkerProvider;

	  private final javax.inject.Provider callbackProvider;

	  /**
	   * Its LocationStatusHandler is the type PlatformHandlerFactory produces.
	   */
	  private final javax.inject.Provider handlerProvider;

	  private final javax.inject.Provider changeHandlerProvider;

	  /**
	   * All seven providers are raw javax.inject.Provider values, so argument order is the only link to
	   * their types. A swap compiles and fails later.
	   */
	  public LocationComponentsFactory(
	      LocationModule module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider uptimeSourceProvider,
	      javax.inject.Provider mockLocationTrackerProvider,
	      javax.inject.Provider checkerProvider,
	      javax.inject.Provider callbackProvider,
	      javax.inject.Provider handlerProvider,
	      javax.inject.Provider changeHandlerProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.uptimeSourceProvider = uptimeSourceProvider;
	    this.mockLocationTrackerProvider = mockLocationTrackerProvider;
	    this.checkerProvider = checkerProvider;
	    this.callbackProvider = callbackProvider;
	    this.handlerProvider = handlerProvider;
	    this.changeHandlerProvider = changeHandlerProvider;
	  }

	  /**
	   * Shorthand for the constructor with identical parameter order.
	   */
	  public static LocationComponentsFactory create(
	      LocationModule module,
	      javax.inject.Provider contextProvider,
	      javax.inject.Provider uptimeSourceProvider,
	      javax.inject.Provider mockLocationTrackerProvider,
	      javax.inject.Provider checkerProvider,
	      javax.inject.Provider callbackProvider,
	      javax.inject.Provider handlerProvider,
	      javax.inject.Provider changeHandlerProvider) {
	    return new LocationComponentsFactory(
	        module,
	        contextProvider,
	        uptimeSourceProvider,
	        mockLocationTrackerProvider,
	        checkerProvider,
	        callbackProvider,
	        handlerProvider,
	        changeHandlerProvider);
	  }

	  @Override
	  public LocationPositionProvider get() {
	    // The casts run at runtime in argument order. uptimeSourceProvider must yield a
	    // ServerClock, mockLocationTrackerProvider a LocationVerifier, callbackProvider a
	    // LocationSettingsChecker, handlerProvider a LocationStatusHandler and changeHandlerProvider a
	    // LocationSettingsChangeHandler.
	    return provideLocationComponents(
	        module,
	        (Context) contextProvider.get(),
	        (ServerClock) uptimeSourceProvider.get(),
	        (LocationVerifier) mockLocationTrackerProvider.get(),
	        (LocationPermissionChecker) checkerProvider.get(),
	        (LocationSettingsChecker) callbackProvider.get(),
	        (LocationStatusHandler) handlerProvider.get(),
	        (LocationSettingsChangeHandler) changeHandlerProvider.get());
	  }

	  /**
	   * The parameter names mockProvider, callback and handler differ from the field names, so
	   * position alone decides which value lands in which slot of createLocationTracker.
	   */
	  public static LocationPositionProvider provideLocationComponents(
	      LocationModule module,
	      Context context,
	      ServerClock uptimeSource,
	      LocationVerifier mockProvider,
	      LocationPermissionChecker permissionChecker,
	      LocationSettingsChecker callback,
	      LocationStatusHandler handler,
	      LocationSettingsChangeHandler changeHandler) {
	    // A null tracker from createLocationTracker throws NullPointerException instead of being
	    // returned.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	        module.createLocationTracker(
	            context,
	            uptimeSource,
	            mockProvider,
	            permissionChecker,
	            callback,
	            handler,
	            changeHandler));
	  }
	}
