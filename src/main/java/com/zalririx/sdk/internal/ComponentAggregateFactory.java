package com.zalririx.sdk.internal;

/**
 * Builds the ComponentRegistry from nine tracking inputs through trackingMonitors.
 */
public final class ComponentAggregateFactory implements di.Provider {
	  private final SdkSource module;

	  private final inject.Provider clockProvider;

	  private final inject.Provider connectivityProvider;

	  private final inject.Provider positionTrackerProvider;

	  private final inject.Provider powerSourceProvider;

	  private final inject.Provider listenerRegistryProvider;

	  private final inject.Provider sessionControllerProvider;

	  private final inject.Provider dataSyncControllerProvider;

	  private final inject.Provider messagingServiceProvider;

	  private final inject.Provider messagingCenterProvider;

	  /**
	   * All nine providers share the raw inject.Provider type, so swapping two arguments still
	   * compiles. The mix-up only shows as a ClassCastException in get().
	   */
	  public ComponentAggregateFactory(
	      SdkSource module,
	      inject.Provider clockProvider,
	      inject.Provider connectivityProvider,
	      inject.Provider positionTrackerProvider,
	      inject.Provider powerSourceProvider,
	      inject.Provider listenerRegistryProvider,
	      inject.Provider sessionControllerProvider,
	      inject.Provider dataSyncControllerProvider,
	      inject.Provider messagingServiceProvider,
	      inject.Provider messagingCenterProvider) {
	    this.module = module;
	    this.clockProvider = clockProvider;
	    this.connectivityProvider = connectivityProvider;
	    this.positionTrackerProvider = positionTrackerProvider;
	    this.powerSourceProvider = powerSourceProvider;
	    this.listenerRegistryProvider = listenerRegistryProvider;
	    this.sessionControllerProvider = sessionControllerProvider;
	    this.dataSyncControllerProvider = dataSyncControllerProvider;
	    this.messagingServiceProvider = messagingServiceProvider;
	    this.messagingCenterProvider = messagingCenterProvider;
	  }

	  @Override
	  public ComponentRegistry get() {
	    // Providers are called left to right in this order, and if one throws, the later ones are
	    // never asked. Several field names differ from the cast type: clockProvider yields a
	    // ServiceMarker, dataSyncControllerProvider an EnumSetListener, messagingServiceProvider a
	    // ScopedService and messagingCenterProvider a BackgroundService.
	    return provideComponents(
	        module,
	        (ServiceMarker) clockProvider.get(),
	        (ConnectivityState) connectivityProvider.get(),
	        (PositionTracker) positionTrackerProvider.get(),
	        (PowerSource) powerSourceProvider.get(),
	        (LifeCycleListenerRegistry) listenerRegistryProvider.get(),
	        (SessionController) sessionControllerProvider.get(),
	        (EnumSetListener) dataSyncControllerProvider.get(),
	        (ScopedService) messagingServiceProvider.get(),
	        (BackgroundService) messagingCenterProvider.get());
	  }

	  public static ComponentRegistry provideComponents(
	      SdkSource module,
	      ServiceMarker clockService,
	      ConnectivityState connectivityService,
	      PositionTracker positionTracker,
	      PowerSource powerService,
	      LifeCycleListenerRegistry lifeCycleServiceListenerRegistry,
	      SessionController sessionController,
	      EnumSetListener dataSyncController,
	      ScopedService messagingService,
	      BackgroundService messagingCenter) {
	    return di.ParameterMapper.checkNotNull(
	        module.trackingMonitors(
	            clockService,
	            connectivityService,
	            positionTracker,
	            powerService,
	            lifeCycleServiceListenerRegistry,
	            sessionController,
	            dataSyncController,
	            messagingService,
	            messagingCenter));
	  }

	  /**
	   * Argument order must match the constructor exactly, because nothing checks it at compile
	   * time.
	   */
	  public static ComponentAggregateFactory create(
	      SdkSource module,
	      inject.Provider clockProvider,
	      inject.Provider connectivityProvider,
	      inject.Provider positionTrackerProvider,
	      inject.Provider powerSourceProvider,
	      inject.Provider listenerRegistryProvider,
	      inject.Provider sessionControllerProvider,
	      inject.Provider dataSyncControllerProvider,
	      inject.Provider messagingServiceProvider,
	      inject.Provider messagingCenterProvider) {
	    return new ComponentAggregateFactory(
	    		module,
	        clockProvider,
	        connectivityProvider,
	        positionTrackerProvider,
	        powerSourceProvider,
	        listenerRegistryProvider,
	        sessionControllerProvider,
	        dataSyncControllerProvider,
	        messagingServiceProvider,
	        messagingCenterProvider);
	  }
	}
