/*
 * Builds a PositionProviderSelector from three position sources through
 * SdkComponentFactory.createPositionProviderFactory. get() casts the provider values to
 * LocationPositionProvider, GpsPositionProvider and FakePositionProviderFactory, in that order.
 * The static provideTracker forwards them unchanged and rejects a null selector with
 * NullPointerException.
 */
package com.zalririx.sdk.internal;

/**
 * Prepares {@link PositionProviderSelector} class.
 */

public final class LocationTrackerFactory implements dagger.internal.Factory {
	  private final SdkComponentFactory module;

	  /**
	   * Must yield a LocationPositionProvider, the type LocationComponentsFactory produces.
	   */
	  private final javax.inject.Provider locationProvider;

	  /**
	   * Its value is cast to GpsPositionProvider and passed as gpsTracker.
	   */
	  private final javax.inject.Provider settingsProvider;

	  /**
	   * Its value is cast to FakePositionProviderFactory and passed as fakePositionTracker.
	   */
	  private final javax.inject.Provider permissionProvider;

	  public LocationTrackerFactory(
	      SdkComponentFactory module,
	      javax.inject.Provider locationProvider,
	      javax.inject.Provider settingsProvider,
	      javax.inject.Provider permissionProvider) {
	    this.module = module;
	    this.locationProvider = locationProvider;
	    this.settingsProvider = settingsProvider;
	    this.permissionProvider = permissionProvider;
	  }

	  @Override
	  public PositionProviderSelector get() {
	    return provideTracker(
	        module,
	        (LocationPositionProvider) locationProvider.get(),
	        (GpsPositionProvider) settingsProvider.get(),
	        (FakePositionProviderFactory) permissionProvider.get());
	  }

	  public static PositionProviderSelector provideTracker(
	      SdkComponentFactory module,
	      LocationPositionProvider locationTracker,
	      GpsPositionProvider gpsTracker,
	      FakePositionProviderFactory fakePositionTracker) {
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	        module.createPositionProviderFactory(
	            locationTracker, gpsTracker, fakePositionTracker));
	  }

	  public static LocationTrackerFactory create(
	      SdkComponentFactory module,
	      javax.inject.Provider locationProvider,
	      javax.inject.Provider settingsProvider,
	      javax.inject.Provider permissionProvider) {
	    return new LocationTrackerFactory(
	        module, locationProvider, settingsProvider, permissionProvider);
	  }
	}
