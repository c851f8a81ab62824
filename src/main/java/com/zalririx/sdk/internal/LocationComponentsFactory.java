package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

/**
 * Builds the LocationPositionProvider from seven location inputs through
 * LocationModule.locationTracker.
 */
public final class LocationComponentsFactory implements di.Provider {
	  private final LocationModule module;

	  private final inject.Provider contextProvider;

	  private final inject.Provider uptimeSourceProvider;

	  private final inject.Provider mockLocationTrackerProvider;

	  private final inject.Provider checkerProvider;

	  private final inject.Provider callbackProvider;

	  private final inject.Provider handlerProvider;

	  private final inject.Provider changeHandlerProvider;

	  /**
	   * All seven providers are raw inject.Provider values, so argument order is the only link to
	   * their types. A swap compiles and fails later.
	   */
	  public LocationComponentsFactory(
	      LocationModule module,
	      inject.Provider contextProvider,
	      inject.Provider uptimeSourceProvider,
	      inject.Provider mockLocationTrackerProvider,
	      inject.Provider checkerProvider,
	      inject.Provider callbackProvider,
	      inject.Provider handlerProvider,
	      inject.Provider changeHandlerProvider) {
	    this.module = module;
	    this.contextProvider = contextProvider;
	    this.uptimeSourceProvider = uptimeSourceProvider;
	    this.mockLocationTrackerProvider = mockLocationTrackerProvider;
	    this.checkerProvider = checkerProvider;
	    this.callbackProvider = callbackProvider;
	    this.handlerProvider = handlerProvider;
	    this.changeHandlerProvider = changeHandlerProvider;
	  }

	  public static LocationComponentsFactory create(
	      LocationModule module,
	      inject.Provider contextProvider,
	      inject.Provider uptimeSourceProvider,
	      inject.Provider mockLocationTrackerProvider,
	      inject.Provider checkerProvider,
	      inject.Provider callbackProvider,
	      inject.Provider handlerProvider,
	      inject.Provider changeHandlerProvider) {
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
	    // TimerSource, mockLocationTrackerProvider a MockLocationTracker, callbackProvider a
	    // PositionProvider, handlerProvider a LocationStatusHandler and changeHandlerProvider a
	    // LocationSettingsChangeHandler.
	    return provideLocationComponents(
	        module,
	        (Context) contextProvider.get(),
	        (TimerSource) uptimeSourceProvider.get(),
	        (MockLocationTracker) mockLocationTrackerProvider.get(),
	        (LocationPermissionChecker) checkerProvider.get(),
	        (PositionProvider) callbackProvider.get(),
	        (LocationStatusHandler) handlerProvider.get(),
	        (LocationSettingsChangeHandler) changeHandlerProvider.get());
	  }

	  public static LocationPositionProvider provideLocationComponents(
	      LocationModule module,
	      Context context,
	      TimerSource uptimeSource,
	      MockLocationTracker mockProvider,
	      LocationPermissionChecker permissionChecker,
	      PositionProvider callback,
	      LocationStatusHandler handler,
	      LocationSettingsChangeHandler changeHandler) {
	    return di.ParameterMapper.checkNotNull(
	        module.locationTracker(
	            context,
	            uptimeSource,
	            mockProvider,
	            permissionChecker,
	            callback,
	            handler,
	            changeHandler));
	  }
	}
