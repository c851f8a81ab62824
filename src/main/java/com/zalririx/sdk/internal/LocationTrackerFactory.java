package com.zalririx.sdk.internal;

/**
 * Prepares {@link PositionProviderSelector} class.
 */

public final class LocationTrackerFactory implements di.Provider {
	  /**
	   * Builds the PositionProviderSelector from three position sources through
	   * SdkComponentFactory.
	   */
	  private final SdkComponentFactory module;

	  private final inject.Provider locationProvider;

	  private final inject.Provider settingsProvider;

	  private final inject.Provider permissionProvider;

	  public LocationTrackerFactory(
	      SdkComponentFactory module,
	      inject.Provider locationProvider,
	      inject.Provider settingsProvider,
	      inject.Provider permissionProvider) {
	    this.module = module;
	    this.locationProvider = locationProvider;
	    this.settingsProvider = settingsProvider;
	    this.permissionProvider = permissionProvider;
	  }

	  @Override
	  public PositionProviderSelector get() {
	    // As the casts require, locationProvider must yield a LocationPositionProvider,
	    // settingsProvider a GpsPositionProvider and permissionProvider a
	    // FakePositionProviderFactory. Any mismatch fails here with ClassCastException.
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
	    return di.ParameterMapper.checkNotNull(
	        module.buildPositionTracker(
	            locationTracker, gpsTracker, fakePositionTracker));
	  }

	  public static LocationTrackerFactory create(
	      SdkComponentFactory module,
	      inject.Provider locationProvider,
	      inject.Provider settingsProvider,
	      inject.Provider permissionProvider) {
	    return new LocationTrackerFactory(
	        module, locationProvider, settingsProvider, permissionProvider);
	  }
	}
