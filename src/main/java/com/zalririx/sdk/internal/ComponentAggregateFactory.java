/*
 * Builds the ComponentRegistry by handing nine tracking-related services to
 * SdkModule.trackingMonitors. get() resolves each raw provider and casts it to the type its slot
 * in provideComponents expects. The static method then forwards the values unchanged and rejects a
 * null result. create() mirrors the constructor argument for argument, so the order must stay
 * identical across the constructor, create(), get() and trackingMonitors.
 */
package com.zalririx.sdk.internal;

public final class ComponentAggregateFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  /**
	   * Its value is cast to ServiceMarker in get() and passed as clockService.
	   */
	  private final javax.inject.Provider clockProvider;

	  private final javax.inject.Provider connectivityProvider;

	  private final javax.inject.Provider positionTrackerProvider;

	  /**
	   * Cast to the raw PowerSource type, which LocationStateFactory produces.
	   */
	  private final javax.inject.Provider powerSourceProvider;

	  /**
	   * Must yield a LifeCycleListenerRegistry, passed as lifeCycleServiceListenerRegistry.
	   */
	  private final javax.inject.Provider listenerRegistryProvider;

	  private final javax.inject.Provider sessionControllerProvider;

	  /**
	   * Cast to EnumSetListener in get(), filling the dataSyncController slot.
	   */
	  private final javax.inject.Provider dataSyncControllerProvider;

	  /**
	   * Cast to ScopedService, while the next field's value is cast to BackgroundService. Swapping
	   * the two compiles but fails at the cast, unless the supplied objects implement both types.
	   */
	  private final javax.inject.Provider messagingServiceProvider;

	  private final javax.inject.Provider messagingCenterProvider;

	  /**
	   * All nine providers share the raw javax.inject.Provider type, so swapping two arguments still
	   * compiles. The mix-up only shows as a ClassCastException in get().
	   */
	  public ComponentAggregateFactory(
	      SdkModule module,
	      javax.inject.Provider clockProvider,
	      javax.inject.Provider connectivityProvider,
	      javax.inject.Provider positionTrackerProvider,
	      javax.inject.Provider powerSourceProvider,
	      javax.inject.Provider listenerRegistryProvider,
	      javax.inject.Provider sessionControllerProvider,
	      javax.inject.Provider dataSyncControllerProvider,
	      javax.inject.Provider messagingServiceProvider,
	      javax.inject.Provider messagingCenterProvider) {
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
	    // Java evaluates these arguments left to right. The first provider that throws or yields a
	    // wrong type stops the chain, and the providers after it are never called.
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
	      SdkModule module,
	      ServiceMarker clockService,
	      ConnectivityState connectivityService,
	      PositionTracker positionTracker,
	      PowerSource powerService,
	      LifeCycleListenerRegistry lifeCycleServiceListenerRegistry,
	      SessionController sessionController,
	      EnumSetListener dataSyncController,
	      ScopedService messagingService,
	      BackgroundService messagingCenter) {
	    // The nine services pass through unchanged in parameter order, and a null
	    // ComponentRegistry from trackingMonitors throws NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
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
	   * Plain shorthand for the constructor with the same parameter order.
	   */
	  public static ComponentAggregateFactory create(
	      SdkModule module,
	      javax.inject.Provider clockProvider,
	      javax.inject.Provider connectivityProvider,
	      javax.inject.Provider positionTrackerProvider,
	      javax.inject.Provider powerSourceProvider,
	      javax.inject.Provider listenerRegistryProvider,
	      javax.inject.Provider sessionControllerProvider,
	      javax.inject.Provider dataSyncControllerProvider,
	      javax.inject.Provider messagingServiceProvider,
	      javax.inject.Provider messagingCenterProvider) {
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
