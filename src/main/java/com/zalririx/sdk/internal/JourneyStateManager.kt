/*
 * Holds the current journey state as a BaseJourneyState identified by its numeric value, and moves
 * to a new state only from the source values each setter accepts. Other requests are logged and
 * dropped. Every accepted move goes through applyState, which under one lock replaces the state
 * and its JourneyState snapshot, schedules onContextChanged on the main dispatcher, notifies
 * listeners and then calls enter. Some moves also start or stop flushing for a tracker id through
 * FlushingScheduler. requestReadyState derives not-ready reasons from permission and position
 * monitor checks before choosing between a stations state and a not-ready state.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.toNonEmptyListOrThrow
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JourneyStateManager(
    private val journeyContext: TrackingController,
    private val journeyStateFactory: StateFactory2,
    private val flushingScheduler: FlushingScheduler,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Guarded by its own monitor rather than lock, so addListener does not wait for a transition
     * that is in progress.
     */
    private val listeners = mutableSetOf<StateListener>()
    private val lock = Object()

    /**
     * Starts with the state from createRecordingState. The snapshot below stays SyncState until
     * the first applyState replaces it.
     */
    var state: BaseJourneyState = journeyStateFactory.createRecordingState()
        private set

    var snapshot: JourneyState = JourneyState.SyncState
        private set

    /**
     * Gates logTransition. While false, transitions log only the class name in applyState.
     */
    private var debugLogging = false

    /**
     * Reads the field state before applyState overwrites it, so it must run before the assignment
     * or "From" would show the new state. A flag list is appended only for the three values named
     * below.
     */
    private fun logTransition(newState: BaseJourneyState) {
        if (debugLogging) {
            val state = state
            val stateName = state.name
            val newStateName = newState.name
            // 2: NotReadyState, 11: TrackingIdleState, 13: CheckingOutState
            val flagSet = when (newState.value) {
                2 -> (newState as NotReadyState).flags
                    .joinToString(" - ", prefix = "[", postfix = "]")
                11 -> (newState as TrackingIdleState).flags
                    .joinToString(" - ", prefix = "[", postfix = "]")
                13 -> (newState as CheckingOutEvent).getKeys()
                    .joinToString(" - ", prefix = "[", postfix = "]")
                else -> ""
            }
            val flags = "$flagSet"
            Log.d(
                "JourneyStateManager.applyStateAndNotify() ",
                "From: $stateName To: $newStateName $flags"
            )
        }
    }

    fun addListener(listener: StateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Accepted only from values 7, 11, 13 and 17. Flushing for the given tracker id stops before
     * the closed state is applied.
     */
    fun setStateToClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            7, 11, 13, 17 -> {
                flushingScheduler.stopFlushing(trackerId)
                val newState = journeyStateFactory.createClosedState(trackerId, closingSource)
                applyState(newState)
            }
            else -> {
                Log.e(TAG, "#setStateToClosed() Invalid transition from: ${state.name} to: CLOSED")
            }
        }
    }

    /**
     * Values 7 and 13 are left untouched without logging. Any other value, including the state
     * already current, gets a fresh createRecordingState applied, so listeners are notified again.
     */
    fun setStateToIdle() {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            7, 13 -> {
                // ignore
            }
            else -> {
                val newState = journeyStateFactory.createRecordingState()
                applyState(newState)
            }
        }
    }

    /**
     * From 1 or 5, flushing starts first. From 11, the move is refused while the last power event
     * reports saving mode, and a missing position source or event lets it proceed. Both accepted
     * paths end by applying createStoppedState.
     */
    fun setStateToTracking(tracker: Tracker) {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            1, 5 -> {
                // Throws if the tracker has no id, before any state change.
                val trackerId = tracker.trackerId!!
                flushingScheduler.startFlushing(trackerId)
            }
            11 -> {
                val event: PowerEvent? = journeyContext.positionSource?.lastPowerEvent
                if (event != null && event.savingMode) {
                    Log.i(TAG, "Do not set state back to tracking because power saving is still active")
                    return
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToTracking() Invalid transition from: ${state.name} to: TRACKING"
                )
                return
            }
        }
        val newState = journeyStateFactory.createStoppedState()
        applyState(newState)
    }

    /**
     * Accepted only from 7 or 11. The reasons set is handed to createReasonedState as given.
     */
    fun setStateToTrackingIdle(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            7, 11 -> {
                val newState = journeyStateFactory.createReasonedState(reasons)
                applyState(newState)
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToTrackingIdle() Invalid transition from: ${state.name} to: TRACKING_IDLE"
                )
            }
        }
    }

    fun setStateToTrackingIdle(
        first: JourneyTracking.TrackingIdleReason,
        vararg rest: JourneyTracking.TrackingIdleReason
    ) {
        // Duplicate reasons collapse in the EnumSet, so (A, A) yields {A}.
        setStateToTrackingIdle(EnumSet.of(first, *rest))
    }

    /**
     * Accepted from 1, 7 or 13. From 13, a fresh state with the new reasons replaces the current
     * one.
     */
    fun setStateToCheckingOut(reasons: Set<JourneyTracking.CheckingOutReason>) {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            1, 7, 13 -> {
                val newState = journeyStateFactory.createSetReasonState(reasons)
                applyState(newState)
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToCheckingOut() Invalid transition from: ${state.name} to: CHECKING_OUT"
                )
            }
        }
    }

    /**
     * Accepted only from value 3.
     */
    fun setStateToCheckingIn(checkInParamsWithPositions: CheckInParamsWithPositions) {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            3 -> {
                // The checking-in state hands the params to the tracker when it is entered.
                val newState = journeyStateFactory.createCheckInState(checkInParamsWithPositions)
                applyState(newState)
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToCheckingIn() Invalid transition from: ${state.name} to: CHECKING_IN"
                )
                // Resuming with InvalidState keeps a caller suspended on this continuation from
                // waiting forever when the move is refused.
                checkInParamsWithPositions.continuation.resume(CheckInError.InvalidState)
            }
        }
    }

    /**
     * The source check runs first, so from a refused value none of the permission or station
     * checks run.
     */
    fun requestReadyState() {
        Log.d(TAG, "requestReadyState() current: ${state.name}")

        when (state.value) {
            1, 2, 3, 5, 19 -> {
                // Do nothing
            }
            else -> {
                Log.e(
                    TAG,
                    "requestReadyState() " +
                        "Invalid transition from: ${state.name} to:READY"
                )
                return
            }
        }

        // Collects every unmet requirement, and any single one is enough to route to
        // requestNotReadyState. Coarse-only permission adds INSUFFICIENT_ACCURACY_PERMISSION, and
        // adds LOCATION_SERVICE_NOT_AVAILABLE as well if hasAllLocationPermissions reports false.
        val reasonEnumSet = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)

        // if no or only partial permission
        if (!locationPermissionChecker.hasAllLocationPermissions() ||
            !locationPermissionChecker.isLocationManagerEnabled()
        ) {
            reasonEnumSet.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
        }

        // only partial permission
        if (locationPermissionChecker.hasCoarseLocationPermission() &&
            !locationPermissionChecker.hasFineLocationPermission()
        ) {
            reasonEnumSet.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
        }

        // reduced accuracy
        if (!journeyContext.positionMonitor.isActive()) {
            reasonEnumSet.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
        }

        // station lookup disabled
        if (!journeyContext.positionMonitor.isAvailable()) {
            reasonEnumSet.add(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
        }

        // The station lookup runs only when all four checks passed.
        if (reasonEnumSet.isNotEmpty()) {
            requestNotReadyState(reasonEnumSet)
        } else {
            // no requirement not fulfilled
            val position = journeyContext.getValidLastPosition()
            // No valid last position yet gives NOT_READY with LOADING_STATIONS.
            // checkStationsLoaded repeats this check later while the value is 3.
            if (position == null) {
                setStateToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                return
            }

            if (!position.hasNoStations()) {
                // toNonEmptyListOrThrow throws on an empty list, so this branch relies on
                // hasNoStations having returned false for that case.
                val stationsState = journeyStateFactory.createStationsState(
                    position.stations.toNonEmptyListOrThrow()
                )
                applyState(stationsState)
                return
            } else {
                Log.i(
                    TAG,
                    "requestReadyState() not possible without stations. Will request NOT_READY state."
                )

                val reason = JourneyTracking.NotReadyReason.NO_NEARBY_STATION
                setStateToNotReady(reason)
            }
        }
    }

    fun setStateToNotReady(first: JourneyTracking.NotReadyReason) {
        val reasons = EnumSet.of(first)
        requestNotReadyState(reasons)
    }

    /**
     * Accepted from 1, 3, 5 and 19. From 2 the state is replaced only when the reason set differs.
     */
    fun requestNotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        val logMsg = "requestNotReadyState() current: ${state.name}"
        Log.d(TAG, logMsg)

        when (state.value) {
            1, 3, 5, 19 -> {
            }
            2 -> {
                val currentReasons = (state as NotReadyState).flags
                // containsAll plus equal size means the two sets are equal. Current {A} against
                // new {A, B} differs in size, so the new state is applied.
                if (reasons.containsAll(currentReasons) &&
                    currentReasons.size == reasons.size
                ) {
                    // same reason as current ones do nothing
                    return
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "#requestNotReadyState() Invalid transition from: ${state.name} to: NOT_READY"
                )
                return
            }
        }

        val newState = journeyStateFactory.createCancelState(reasons)
        applyState(newState)
    }

    /**
     * Accepted from 1, 7, 11 or 13. A null tracker id leaves the state unchanged with no flushing.
     * Otherwise final flushing starts before createInitialState is applied.
     */
    fun setStateToClosing() {
        val state = state
        val stateValue = state.value
        when (stateValue) {
            1, 7, 11, 13 -> {
                val trackerId = journeyContext.tracker.trackerId
                if (trackerId == null) {
                    Log.e(TAG, "requestClosingState() trackerId was null")
                    return
                }
                flushingScheduler.startFinalFlushing(trackerId)

                val newState = journeyStateFactory.createInitialState()
                applyState(newState)
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToClosing() Invalid transition from: ${state.name} to: CLOSING"
                )
            }
        }
    }

    /**
     * The order is: assign state and snapshot, launch onContextChanged, notify listeners, call
     * enter. onContextChanged runs later on the main dispatcher, possibly after enter. Because
     * synchronized is reentrant, a transition requested from a listener or from enter on the same
     * thread runs nested inside this call.
     */
    private fun applyState(newState: BaseJourneyState) {
        synchronized(lock) {
            Log.d(TAG, "Apply new SDK state: ${newState::class.simpleName}")
            logTransition(newState)
            state = newState
            // The snapshot pairs the new state with the tracker as it is at this moment.
            snapshot = JourneyState.create(newState, journeyContext.tracker)
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                newState.onContextChanged(journeyContext)
            }
            // Listeners are copied under their own monitor, so a listener added during a callback
            // does not disturb the iteration.
            val listenersCopy = synchronized(listeners) {
                listeners.toList()
            }
            listenersCopy.forEach { it.onStateChanged(snapshot) }
            newState.enter(journeyContext)
        }
    }

    fun isCurrentTracker(trackerId: TrackerId): Boolean {
        return trackerId == journeyContext.tracker.trackerId
    }

    /**
     * True for any of the three statuses, or whenever forceUnavailable is set, whatever the
     * status.
     */
    fun isPositionUnavailable(
        status: PositionProviderStatus,
        forceUnavailable: Boolean
    ): Boolean {
        return PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE == status ||
            PositionProviderStatus.RESOLUTION_REQUIRED == status ||
            PositionProviderStatus.NO_PERMISSION == status ||
            forceUnavailable
    }

    internal interface StateListener {
        fun onStateChanged(newState: JourneyState)
    }

    companion object {
        private const val TAG = "JourneyStateManager"
    }

    /**
     * Reads state when the coroutine runs, not when this is called, so a transition in between
     * means the newer state gets the call. It neither notifies listeners nor calls enter.
     */
    fun reapplyCurrentState() {
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            state.onContextChanged(journeyContext)
        }
    }

    /**
     * Acts only while the value is 3. requestNotReadyState accepts 3 as a source, so the fallback
     * to LOADING_STATIONS goes through.
     */
    fun checkStationsLoaded() {
        if (state.value != 3) {
            return
        }

        if (journeyContext.getValidLastPosition() == null) {
            setStateToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        }
    }
}
