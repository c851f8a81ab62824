/*
 * Implements the public JourneyTracking service by wiring a TrackingController (sessionState) and
 * a JourneyStateManager (journeyTracker) to event handlers built in init, which are then attached
 * to the session, the tracker controller, the compatibility checker and the warnings store.
 * Check-in requests are checked against the last valid position's stations and passed to the state
 * manager together with the caller's suspended continuation. State changes reach callers through
 * one JourneyTracking.Listener, which sdkState() wraps as a Flow, while warnings travel through a
 * one-slot channel exposed by warning(). Connectivity, lifecycle and power listeners are attached
 * only while a state listener is set.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.util.Log
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.EnumSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Most constructor arguments are only handed on to the collaborators built below. positionMonitor
 * must really be a PositionMonitor, because it is cast to one twice and a failing cast throws
 * ClassCastException during construction.
 */
internal class JourneyTrackingImpl(
    tracker: TrackerController,
    stationProvider: CheckInStationResolver,
    positionMonitor: PositionTracker,
    connectivityMonitor: ConnectivityMonitor,
    lifeCycleMonitor: LifeCycleMonitor,
    compatibilityChecker: CompatibilityChecker,
    serverClock: ServerClock,
    powerMonitor: PowerMonitor,
    clockInfoMonitor: ClockInfoMonitor,
    trackingIdleMonitor: TrackingIdleMonitor,
    locationPermissionChecker: LocationPermissionChecker,
    locationVerifier: LocationVerifier,
    warningManager: WarningsStore,
    trackerActiveMonitor: TrackerActiveMonitor,
    trackersManagerImpl: TrackersManager,
    flushingScheduler: FlushingScheduler,
    sdkScope: CoroutineScope,
    ticker: ClockSource2,
    unauthorizedContext: UnauthorizedContext,
    telemetryService: EventSubmitter,
    dispatcherProvider: DispatcherProvider,
    stateChangeEventListener: (StateChangeEvent) -> Unit
) : JourneyTracking {
    private val trackerController: TrackerController = tracker
    private val connectivityMonitor: ConnectivityMonitor = connectivityMonitor
    private val lifeCycleMonitor: LifeCycleMonitor = lifeCycleMonitor
    private val powerMonitor: PowerMonitor = powerMonitor
    /**
     * Holds the single current state listener. It is written only through setStateListener, which
     * also decides whether the monitors are attached, so assigning it any other way would leave
     * the monitors out of step.
     */
    var listener: JourneyTracking.Listener? = null
        private set
    private val warningManager: WarningsStore = warningManager
    private val stateChangeEventListener: (StateChangeEvent) -> Unit = stateChangeEventListener
    /**
     * Capacity 1 with DROP_OLDEST means send never suspends and only the newest warning set waits
     * for a collector. For example, sets A then B published with no collector leave only B.
     */
    private val warningFlow: Channel<Set<Warning>> =
        Channel(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The session always starts with AuthState.Unauthorized built from the given
     * unauthorizedContext.
     */
    private val sessionState = TrackingController(
        SystemClock3.INSTANCE,
        tracker,
        stationProvider,
        positionMonitor as PositionMonitor,
        connectivityMonitor,
        lifeCycleMonitor,
        powerMonitor,
        trackingIdleMonitor,
        clockInfoMonitor,
        compatibilityChecker,
        serverClock,
        authState = AuthState.Unauthorized(unauthorizedContext)
    )
    val journeyTracker =
        JourneyStateManager(
            sessionState,
            StateFactory2(),
            flushingScheduler,
            locationPermissionChecker,
            sdkScope,
            dispatcherProvider
        )
    /**
     * These handlers are created once in init and reused. startMonitors and stopMonitors add and
     * remove the same instances, so removal matches what was added.
     */
    private val positionStatusListener: LifeCycleEventHandler
    private val compatibilityMonitor: ConnectivityEventListener
    private val warningMonitor: SaveModePowerEventListenerImpl
    private val trackersMonitor: JourneyPositionMonitor
    private val checkoutWarningManager: JourneyTrackerListener
    val compatibilityListener: AuthStateListener

    init {

        (positionMonitor as PositionMonitor).currentJourneyState = { journeyTracker.snapshot }
        trackerActiveMonitor.setStateManager(journeyTracker)
        (telemetryService as? TelemetryController)?.isTracking = {
            journeyTracker.state is Marker || journeyTracker.state is SupportedFeatures
        }

        val warningCompatibilityHandler = WarningCompatibilityHandler(journeyTracker, warningManager)
        val positionMonitors = PositionBuffer(
            sessionState.serverClock,
            journeyTracker,
            locationVerifier,
            stateChangeEventListener
        )

        checkoutWarningManager = JourneyTrackerListener(
            sessionState,
            journeyTracker,
            locationPermissionChecker,
            sdkScope,
            dispatcherProvider,
            stateChangeEventListener
        )
        compatibilityListener = AuthStateListener(
            sessionState,
            journeyTracker,
            compatibilityChecker
        )
        trackersMonitor =
            JourneyPositionMonitor(
                sessionState,
                journeyTracker,
                locationPermissionChecker,
                trackersManagerImpl,
                sdkScope,
                dispatcherProvider
            )
        positionStatusListener = LifeCycleEventHandler(positionMonitor, journeyTracker)

        // Each provider status change is reported as a PositionProviderStatusChanged event through
        // onPositionStatusChanged.
        positionMonitor.addStatusListener(
            PositionStatusListener { onPositionStatusChanged(this, positionMonitor, locationPermissionChecker, it) }
        )
        // trackersMonitor receives both status changes and resolvable exceptions from the position
        // monitor.
        positionMonitor.addStatusListener(trackersMonitor)
        positionMonitor.addResolvableExceptionListener(trackersMonitor)


        val journeyStateUpdater = JourneyStateUpdater(
            sessionState,
            journeyTracker
        )

        compatibilityMonitor = ConnectivityEventListener(
            sessionState,
            journeyTracker,
            compatibilityChecker
        )
        warningMonitor = SaveModePowerEventListenerImpl(warningManager)

        val postStateOperationsManager =
            PostStateOperations(
                sessionState,
                journeyTracker,
                ticker,
                sdkScope,
                dispatcherProvider
            )

        // Connects the session's callbacks to the handlers built above. positionMonitors is
        // registered here, and doCheckIn later reads it back as sessionState.positionListener.
        sessionState.connectivityListener = compatibilityMonitor
        sessionState.registerPositionListener(positionMonitors)
        sessionState.positionSource = warningMonitor
        sessionState.connectivityListener = compatibilityMonitor
        sessionState.locationSource = journeyStateUpdater
        sessionState.statusSink = checkoutWarningManager
        sessionState.postStateOperationsManager = postStateOperationsManager
        sessionState.journeyRecorder = positionStatusListener

        // Tracker controller events go to the same JourneyTrackerListener that
        // setCheckoutWarningListener configures.
        trackerController.setListener(checkoutWarningManager)

        compatibilityChecker.addListener(warningCompatibilityHandler)
        // Every warnings change is forwarded to both the warning channel and the current listener,
        // on a coroutine started by publishWarnings.
        warningManager.listener = object : WarningsStore.WarningsListener {
            override fun onWarningsChanged(warnings: Set<Warning>) = publishWarnings(
                sdkScope,
                this@JourneyTrackingImpl,
                warnings
            )
        }
    }

    /**
     * Suspends until the continuation is resumed. Failed preconditions in doCheckIn resume it at
     * once with null. On success it is not resumed here but carried inside
     * CheckInParamsWithPositions to the state manager.
     */
    override suspend fun checkIn(params: CheckInParams): CheckInError? =
        suspendCancellableCoroutine { cont ->
            doCheckIn(params, cont)
        }

    /**
     * Each collector installs its own listener through setStateListener and replaces any previous
     * one, so only the latest collector receives states. trySend does not suspend, so a state that
     * cannot be buffered is dropped.
     */
    override fun sdkState(): Flow<SdkState> = callbackFlow {
        val stateListener = object : JourneyTracking.Listener {
            override fun onCheckingIn() {
                trySend(SdkState.CheckingIn)
            }

            override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
                trySend(SdkState.CheckingOut(reasons))
            }

            override fun onClosed(
                trackerId: TrackerId,
                closingSource: JourneyTracking.ClosingSource
            ) {
                trySend(SdkState.Closed(trackerId, closingSource))
            }

            override fun onClosing() {
                trySend(SdkState.Closing)
            }

            override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
                trySend(SdkState.NotReady(reasons))
            }

            override fun onReady(nearbyStations: List<Station>) {
                trySend(SdkState.Ready(nearbyStations))
            }

            override fun onSync() {
                trySend(SdkState.Sync)
            }

            override fun onTracking(tracker: Tracker) {
                trySend(SdkState.Tracking(tracker))
            }

            override fun onTrackingIdle(
                tracker: Tracker,
                reasons: EnumSet<JourneyTracking.TrackingIdleReason>
            ) {
                trySend(SdkState.TrackingIdle(tracker, reasons))
            }

            // Warnings are left out of this flow on purpose and are available from warning()
            // instead.
            override fun onWarningsChanged(warnings: List<Warning>) {}
        }
        setStateListener(stateListener)
        awaitClose() {
            // The listener is cleared only if it is still this collector's own. That way a newer
            // collector's listener is not removed, and the monitors stay attached.
            if (this@JourneyTrackingImpl.listener === stateListener) {
                setStateListener(null)
            }
        }
    }

    override fun warning(): Flow<Set<Warning>> {
        // receiveAsFlow delivers each value to only one collector. With several collectors, each
        // warning set reaches just one of them.
        return warningFlow.receiveAsFlow()
    }

    /**
     * The checks run in a fixed order: position snapshot, non-empty stations, a resolvable
     * check-in source, then a registered position listener. On each failure the event listener is
     * told first, the continuation is resumed with null, and only then is the state set to
     * NotReady, with LOADING_STATIONS for a missing snapshot and NO_NEARBY_STATION for the other
     * three.
     */
    private fun doCheckIn(params: CheckInParams, cont: Continuation<CheckInError?>) {
        val stationsSnapshot = sessionState.getValidLastPosition()

        if (stationsSnapshot == null) {
            Log.d(TAG, "checkIn() check in attempt with null stations")
            stateChangeEventListener(StateChangeEvent.StationsUpdatedState(StationsResult.Loading))
            cont.resume(null)
            journeyTracker.setStateToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
            return
        }

        if (stationsSnapshot.hasNoStations()) {
            Log.d(TAG, "checkIn() check in attempt with empty list of stations")
            stateChangeEventListener(StateChangeEvent.StationsUpdatedState(StationsResult.NotFound))
            cont.resume(null)
            journeyTracker.setStateToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        val checkInSource =
            sessionState.stationProvider.resolveCheckInSource(params.selectedStartStation)

        if (checkInSource == null) {
            Log.d(TAG, "checkIn() check in attempt without check in station source")
            stateChangeEventListener(StateChangeEvent.StationsUpdatedState(StationsResult.NotFound))
            cont.resume(null)
            journeyTracker.setStateToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        val positionListener = sessionState.positionListener
        if (positionListener == null) {
            Log.d(TAG, "checkIn() check in attempt without position listener")
            stateChangeEventListener(StateChangeEvent.StationsUpdatedState(StationsResult.NotFound))
            cont.resume(null)
            journeyTracker.setStateToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        // stations[0] is read only after hasNoStations() returned false. The recent positions come
        // from the listener registered in init.
        val checkInParams = CheckInParamsWithPositions(
            communityId = params.communityId,
            selectedStartStation = params.selectedStartStation,
            proposedStartStation = stationsSnapshot.stations[0],
            ticketSettings = params.ticketSettings,
            collectedRecentPositions = positionListener.positions,
            checkInStationSource = checkInSource,
            beOutEnabled = params.beOutEnabled,
            externalData = params.externalData,
            travellers = params.travellers,
            continuation = cont
        )

        // The event is emitted before the state changes, so observers see the request before the
        // checking-in state is applied.
        stateChangeEventListener(CheckInRequested(checkInParams))
        journeyTracker.setStateToCheckingIn(checkInParams)
    }

    override val warnings: List<Warning>
        get() = warningManager.snapshotWarnings().toList()

    /**
     * Returns true only when the state manager's numeric state value equals one of the five listed
     * ids. Every other value, including any new state id, counts as having no active tracker.
     */
    override fun hasActiveTracker(): Boolean {
        val stateId = journeyTracker.state.value
        return stateId == 5
                || stateId == 7
                || stateId == 11
                || stateId == 13
                || stateId == 17
    }

    override fun notifyState() {
        // Re-applies the current state, which re-notifies the listener without changing state.
        journeyTracker.reapplyCurrentState()
    }

    override fun setCheckoutWarningListener(listener: CheckoutWarningListener) {
        checkoutWarningManager.checkoutWarningListener = listener
    }

    override fun setServiceNotification(notification: Notification) {
        updateServiceNotification(notification)
    }

    /**
     * A different non-null listener is also passed to the session and startMonitors runs. Setting
     * the same listener again skips that but still triggers notifyState. Passing null stops the
     * monitors but does not reset sessionState.journeyListener.
     */
    override fun setStateListener(listener: JourneyTracking.Listener?) {
        if (this.listener !== listener) {
            this.listener = listener
            if (listener != null) {
                sessionState.journeyListener = listener
                startMonitors()
            }
        }

        if (this.listener !== null) {
            notifyState()
        } else {
            stopMonitors()
        }
    }

    override fun updateServiceNotification(notification: Notification) {
        trackerController.updateNotification(notification)
    }

    /**
     * The CheckOut event is emitted before the controller is asked to check out, using the same
     * offline flag.
     */
    override fun checkOut(isOfflineCheckoutEnabled: Boolean) {
        stateChangeEventListener(CheckOut(isOfflineCheckoutEnabled))
        trackerController.checkout(isOfflineCheckoutEnabled)
    }

    private fun startMonitors() {
        Log.d(TAG, "startMonitors")
        connectivityMonitor.addListener(compatibilityMonitor)
        lifeCycleMonitor.addListener(positionStatusListener)
        powerMonitor.addListener(warningMonitor)
    }

    private fun stopMonitors() {
        Log.d(TAG, "stopMonitors")
        connectivityMonitor.removeListener(compatibilityMonitor)
        lifeCycleMonitor.removeListener(positionStatusListener)
        powerMonitor.removeListener(warningMonitor)
    }

    private companion object {
        const val TAG = "JourneyTrackingImpl"

        fun onPositionStatusChanged(
            self: JourneyTrackingImpl,
            positionMonitor: PositionTracker,
            locationPermissionChecker: LocationPermissionChecker,
            status: PositionProviderStatus
        ) {
            self.stateChangeEventListener(
                PositionProviderStatusChanged(
                    enabled = status == PositionProviderStatus.ENABLED,
                    isAccuracyAppropriate = positionMonitor.isActive,
                    locationPermission = locationPermissionChecker.locationPermission()
                )
            )
        }

        /**
         * Runs on Dispatchers.IO within the SDK scope. The set is sent to the channel first and
         * then given to the listener as a list. Because the listener is read inside the coroutine,
         * it may differ from the one set when the change happened.
         */
        fun publishWarnings(sdkScope: CoroutineScope, self: JourneyTrackingImpl, warnings: Set<Warning>) {
            sdkScope.launch(Dispatchers.IO) {
                self.warningFlow.send(warnings)
                self.listener?.apply {
                    onWarningsChanged(warnings.toList())
                }
            }
        }
    }
}
