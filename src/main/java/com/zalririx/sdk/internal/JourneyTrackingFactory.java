/*
 * Builds JourneyTrackingImpl objects for dependency injection. create() or the constructor stores
 * the suppliers; get() reads each supplier, casts its value, and passes the values to
 * newInstance(); newInstance() calls the JourneyTrackingImpl constructor. Callers that already
 * hold the dependencies call newInstance() directly, so both paths construct the object the same
 * way. The factory holds only final fields, so it has no mutable state, and the one order it needs
 * is to build the factory before calling get().
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.tracking.TrackersManager;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a JourneyTrackingImpl from twenty-two suppliers. The suppliers are only stored here and
 * are read on each get(), so the dependencies are resolved when a JourneyTrackingImpl is built,
 * not when this factory is built.
 */
public final class JourneyTrackingFactory implements Factory {
  /**
   * get() reads this first and casts it to TrackerController; SdkModule's createTracker builds one
   * from a trackers manager and a server clock.
   */
  private final Provider trackerControllerSupplier;

  /**
   * Cast to CheckInStationResolver; createStationProvider returns its StationProvider under that
   * type, so that object passes.
   */
  private final Provider stationResolverSupplier;

  /**
   * Cast to PositionTracker, the interface that also takes status listeners such as the station
   * provider.
   */
  private final Provider positionTrackerSupplier;

  /**
   * Its value is cast to ConnectivityMonitor, not to the ConnectivityState type that
   * trackingMonitors takes.
   */
  private final Provider connectivityStateSupplier;

  /**
   * Cast to the raw LifeCycleListenerRegistry. Java casts do not check type arguments, so a
   * LifeCycleMonitor or a registry with any other argument passes.
   */
  private final Provider lifeCycleRegistrySupplier;

  /**
   * Cast to CompatibilityChecker. The result of createInfoService passes, because that method
   * constructs a CompatibilityChecker even though it declares CompatibilityService.
   */
  private final Provider compatibilityServiceSupplier;

  /**
   * Its value is cast to ServerClock, the clock type that many SdkModule factories take.
   */
  private final Provider timerSourceSupplier;

  /**
   * Cast to the raw PowerSource, so a PowerMonitor (PowerSource over CommandListener) passes.
   */
  private final Provider powerSourceSupplier;

  /**
   * Cast to the raw SessionController, so a ClockInfoMonitor from createClockInfoMonitor passes.
   */
  private final Provider sessionControllerSupplier;

  /**
   * Cast to the raw EnumSetListener, the type that trackingMonitors registers as its idle monitor.
   */
  private final Provider enumSetListenerSupplier;

  /**
   * Cast to LocationPermissionChecker from the SDK's public utils package.
   */
  private final Provider locationPermissionCheckerSupplier;

  /**
   * Its value is cast to LocationVerifier, the same type that createClientOptionsListener hands to
   * LocationOptionsApplier.
   */
  private final Provider mockLocationTrackerSupplier;

  /**
   * Cast to WarningsStore. createSdkWarningManager makes a new store on each call, so warnings are
   * shared only if the same instance is bound here and elsewhere.
   */
  private final Provider warningsStoreSupplier;

  /**
   * Cast to TrackerActiveMonitor, which createTrackersManager and createTrackingSyncer also take.
   */
  private final Provider trackerActiveMonitorSupplier;

  /**
   * Cast to the TrackersManager from the tracking services package, as built by
   * createTrackersManager.
   */
  private final Provider trackersManagerSupplier;

  /**
   * Cast to FlushingScheduler; createFlushingCoordinator builds one over WorkManager from a
   * TrackerController and a LifeCycleMonitor.
   */
  private final Provider flushingSchedulerSupplier;

  /**
   * Cast to CoroutineScope; a scope from createSdkScope runs on Dispatchers.Default under a
   * SupervisorJob.
   */
  private final Provider coroutineScopeSupplier;

  /**
   * Cast to ClockSource2. createClockSource, beOutTicker and flushTicker all return that type, so
   * any of the three passes, and a wrong one of them is not caught here.
   */
  private final Provider clockSourceSupplier;

  /**
   * Cast to UnauthorizedContext, the public authentication type that createUnauthorizedContext
   * returns.
   */
  private final Provider unauthorizedContextSupplier;

  /**
   * Cast to EventSubmitter; createTelemetryService returns a TelemetryController under that type.
   */
  private final Provider eventSubmitterSupplier;

  /**
   * Cast to DispatcherProvider, which many SdkModule factories also take.
   */
  private final Provider dispatcherProviderSupplier;

  /**
   * Read last and cast to the raw Function1, so any one-argument Kotlin function passes, including
   * the logging lambda from getStateChangeEventListener.
   */
  private final Provider positionStatusCallbackSupplier;

  /**
   * The parameter order must match create() and the casts in get(). Every parameter has the same
   * type, so swapping two still compiles and only fails when get() casts a supplier's value to the
   * wrong type.
   */
  public JourneyTrackingFactory(
      Provider trackerControllerSupplier,
      Provider stationResolverSupplier,
      Provider positionTrackerSupplier,
      Provider connectivityStateSupplier,
      Provider lifeCycleRegistrySupplier,
      Provider compatibilityServiceSupplier,
      Provider timerSourceSupplier,
      Provider powerSourceSupplier,
      Provider sessionControllerSupplier,
      Provider enumSetListenerSupplier,
      Provider locationPermissionCheckerSupplier,
      Provider mockLocationTrackerSupplier,
      Provider warningsStoreSupplier,
      Provider trackerActiveMonitorSupplier,
      Provider trackersManagerSupplier,
      Provider flushingSchedulerSupplier,
      Provider coroutineScopeSupplier,
      Provider clockSourceSupplier,
      Provider unauthorizedContextSupplier,
      Provider eventSubmitterSupplier,
      Provider dispatcherProviderSupplier,
      Provider positionStatusCallbackSupplier) {
    // The constructor only stores the suppliers, without a null check or a call. A null supplier
    // therefore shows up only as a NullPointerException when get() reaches it.
    this.trackerControllerSupplier = trackerControllerSupplier;
    this.stationResolverSupplier = stationResolverSupplier;
    this.positionTrackerSupplier = positionTrackerSupplier;
    this.connectivityStateSupplier = connectivityStateSupplier;
    this.lifeCycleRegistrySupplier = lifeCycleRegistrySupplier;
    this.compatibilityServiceSupplier = compatibilityServiceSupplier;
    this.timerSourceSupplier = timerSourceSupplier;
    this.powerSourceSupplier = powerSourceSupplier;
    this.sessionControllerSupplier = sessionControllerSupplier;
    this.enumSetListenerSupplier = enumSetListenerSupplier;
    this.locationPermissionCheckerSupplier = locationPermissionCheckerSupplier;
    this.mockLocationTrackerSupplier = mockLocationTrackerSupplier;
    this.warningsStoreSupplier = warningsStoreSupplier;
    this.trackerActiveMonitorSupplier = trackerActiveMonitorSupplier;
    this.trackersManagerSupplier = trackersManagerSupplier;
    this.flushingSchedulerSupplier = flushingSchedulerSupplier;
    this.coroutineScopeSupplier = coroutineScopeSupplier;
    this.clockSourceSupplier = clockSourceSupplier;
    this.unauthorizedContextSupplier = unauthorizedContextSupplier;
    this.eventSubmitterSupplier = eventSubmitterSupplier;
    this.dispatcherProviderSupplier = dispatcherProviderSupplier;
    this.positionStatusCallbackSupplier = positionStatusCallbackSupplier;
  }

  /**
   * Each call reads all twenty-two suppliers once, in field order, and constructs a new
   * JourneyTrackingImpl. The factory keeps no reference to what it returns.
   */
  @Override
  public JourneyTrackingImpl get() {
    // The casts tie each supplier to one constructor slot. If a supplier returns another type,
    // ClassCastException is raised here, after the earlier suppliers have already been read but
    // before JourneyTrackingImpl is constructed.
    return newInstance(
        (TrackerController) trackerControllerSupplier.get(),
        (CheckInStationResolver) stationResolverSupplier.get(),
        (PositionTracker) positionTrackerSupplier.get(),
        (ConnectivityMonitor) connectivityStateSupplier.get(),
        (LifeCycleListenerRegistry) lifeCycleRegistrySupplier.get(),
        (CompatibilityChecker) compatibilityServiceSupplier.get(),
        (ServerClock) timerSourceSupplier.get(),
        (PowerSource) powerSourceSupplier.get(),
        (SessionController) sessionControllerSupplier.get(),
        (EnumSetListener) enumSetListenerSupplier.get(),
        (LocationPermissionChecker) locationPermissionCheckerSupplier.get(),
        (LocationVerifier) mockLocationTrackerSupplier.get(),
        (WarningsStore) warningsStoreSupplier.get(),
        (TrackerActiveMonitor) trackerActiveMonitorSupplier.get(),
        (TrackersManager) trackersManagerSupplier.get(),
        (FlushingScheduler) flushingSchedulerSupplier.get(),
        (CoroutineScope) coroutineScopeSupplier.get(),
        (ClockSource2) clockSourceSupplier.get(),
        (UnauthorizedContext) unauthorizedContextSupplier.get(),
        (EventSubmitter) eventSubmitterSupplier.get(),
        (DispatcherProvider) dispatcherProviderSupplier.get(),
        (Function1) positionStatusCallbackSupplier.get());
  }

  /**
   * This is the path for callers that already hold the dependencies, so no supplier is read. The
   * arguments reach the constructor unchanged and in the same order.
   */
  public static JourneyTrackingImpl newInstance(
      TrackerController trackerController,
      CheckInStationResolver stationResolver,
      PositionTracker positionTracker,
      ConnectivityMonitor connectivityState,
      LifeCycleListenerRegistry lifeCycleRegistry,
      CompatibilityChecker compatibilityService,
      ServerClock timerSource,
      PowerSource powerSource,
      SessionController sessionController,
      EnumSetListener enumSetListener,
      LocationPermissionChecker locationPermissionChecker,
      LocationVerifier mockLocationTracker,
      WarningsStore warningsStore,
      TrackerActiveMonitor trackerActiveMonitor,
      TrackersManager trackersManager,
      FlushingScheduler flushingScheduler,
      CoroutineScope coroutineScope,
      ClockSource2 clockSource,
      UnauthorizedContext unauthorizedContext,
      EventSubmitter eventSubmitter,
      DispatcherProvider dispatcherProvider,
      Function1 positionStatusCallback) {
    // Each call constructs a new JourneyTrackingImpl. Nothing is checked here, so null arguments
    // reach the constructor.
    return new JourneyTrackingImpl(
        trackerController,
        stationResolver,
        positionTracker,
        connectivityState,
        lifeCycleRegistry,
        compatibilityService,
        timerSource,
        powerSource,
        sessionController,
        enumSetListener,
        locationPermissionChecker,
        mockLocationTracker,
        warningsStore,
        trackerActiveMonitor,
        trackersManager,
        flushingScheduler,
        coroutineScope,
        clockSource,
        unauthorizedContext,
        eventSubmitter,
        dispatcherProvider,
        positionStatusCallback);
  }

  /**
   * This builds the same factory as the constructor. Every supplier is passed positionally with
   * one shared type, so argument order alone decides which supplier feeds which slot.
   */
  public static JourneyTrackingFactory create(
      Provider trackerControllerSupplier,
      Provider stationResolverSupplier,
      Provider positionTrackerSupplier,
      Provider connectivityStateSupplier,
      Provider lifeCycleRegistrySupplier,
      Provider compatibilityServiceSupplier,
      Provider timerSourceSupplier,
      Provider powerSourceSupplier,
      Provider sessionControllerSupplier,
      Provider enumSetListenerSupplier,
      Provider locationPermissionCheckerSupplier,
      Provider mockLocationTrackerSupplier,
      Provider warningsStoreSupplier,
      Provider trackerActiveMonitorSupplier,
      Provider trackersManagerSupplier,
      Provider flushingSchedulerSupplier,
      Provider coroutineScopeSupplier,
      Provider clockSourceSupplier,
      Provider unauthorizedContextSupplier,
      Provider eventSubmitterSupplier,
      Provider dispatcherProviderSupplier,
      Provider positionStatusCallbackSupplier) {
    // Each call yields a new factory. Two factories over the same suppliers still build separate
    // JourneyTrackingImpl objects, because get() never caches.
    return new JourneyTrackingFactory(
        trackerControllerSupplier,
        stationResolverSupplier,
        positionTrackerSupplier,
        connectivityStateSupplier,
        lifeCycleRegistrySupplier,
        compatibilityServiceSupplier,
        timerSourceSupplier,
        powerSourceSupplier,
        sessionControllerSupplier,
        enumSetListenerSupplier,
        locationPermissionCheckerSupplier,
        mockLocationTrackerSupplier,
        warningsStoreSupplier,
        trackerActiveMonitorSupplier,
        trackersManagerSupplier,
        flushingSchedulerSupplier,
        coroutineScopeSupplier,
        clockSourceSupplier,
        unauthorizedContextSupplier,
        eventSubmitterSupplier,
        dispatcherProviderSupplier,
        positionStatusCallbackSupplier);
  }
}
