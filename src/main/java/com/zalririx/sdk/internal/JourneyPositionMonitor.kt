package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * Reacts to position provider status changes and updates the journey state accordingly.
 */
internal class JourneyPositionMonitor(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val trackersManager: TrackingServiceController,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : PositionStatusListener, PositionResolvableExceptionListener {
    /**
     * Holds the most recent 2-second callback, launched only when the provider reports DISABLED
     * while in state 7. ENABLED cancels it. A new launch cancels the earlier job before replacing
     * the reference.
     */
    private var delayedJob: Job? = null
    private val connectivityMonitor = journeyContext.connectivityMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    private val tracker = journeyContext.tracker
    private val positionMonitor = journeyContext.positionMonitor

    /**
     * Runs delayed after the position provider got disabled while tracking.
     */
    private var trackingIdleCallback: () -> Unit = {
        Log.d(
            "JourneyTracking#PositionMonitorStatusListener#trackingIdleDelayedRunnable",
            "TrackerState: ${tracker.trackerState.name}"
        )
        journeyStateManager.setStateToTracking(journeyContext.tracker)
    }

    /**
     * The resolvable exception itself is not used. Any resolvable API exception is handled like a
     * SETTINGS_CHANGE_UNAVAILABLE status.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        handleLocationError(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    /**
     * Retrieves the currently active not-ready-reasons from a [JourneyTracking.State],
     * which must be a [NotReadyState].
     */
    private fun JourneyTracking.State.notReadyReasons(): EnumSet<JourneyTracking.NotReadyReason> {
        // Copies the flags into a new set, so callers can add to or remove from the result without
        // touching the state's own flags. A state that is not a NotReadyState throws
        // ClassCastException.
        return EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
            .also { it.addAll((this as NotReadyState).flags) }
    }

    /**
     * Handles changes in location service status.
     *
     * Depending on the current tracking state and the provided [PositionProviderStatus], different actions are taken.
     * These actions include requesting new not ready states, setting idle tracking states, or logging warnings.
     *
     * @param status The current [PositionProviderStatus] indicating the status of the location provider.
     *               This could reflect various states such as [PositionProviderStatus.ENABLED],
     *               [PositionProviderStatus.DISABLED], [PositionProviderStatus.FAILED], etc.
     */
    private fun handleLocationError(status: PositionProviderStatus) {
        val state = journeyStateManager.state
        Log.d(
            "JourneyTracking#PositionMonitorStatusListener",
            "handleLocationError() state=${state.name} and status=$status"
        )
        // Built fresh on every call. The reasons come only from the current status and
        // permissions, not from the current state.
        val notReadyReasons: EnumSet<JourneyTracking.NotReadyReason> =
            EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)

        /**
         * Permission related reasons only apply when the provider is not disabled
         */
        if (status != PositionProviderStatus.DISABLED) {
            // Either missing permissions or a disabled location manager gives the same reason.
            if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                notReadyReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }
            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                notReadyReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }
        // Station lookup counts as disabled only when the provider is DISABLED and the position
        // monitor also reports itself unavailable.
        if (status == PositionProviderStatus.DISABLED && !positionMonitor.isAvailable()) {
            notReadyReasons.add(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
        }
        var preconditionsMet = false
        // positionMonitor.isActive() serves as the accuracy check for every branch below.
        val isAccuracyAppropriate = positionMonitor.isActive()
        when (state.value) {
            /**
             * Even though we are tracking and we fail with the location service,
             * we need to understand which kind of issue we have and update our current state
             */
            7 -> {
                // We need to distinguish different cause of the failure in order to
                // enter the correct state.
                preconditionsMet =
                    journeyStateManager.isPositionUnavailable(status, connectivityMonitor.isInAirplaneMode)
                val positionSource = journeyContext.positionSource
                // Without a position source there is no power event, so the power-saving branch is
                // skipped.
                val tpmLastEvent =
                    if (positionSource != null) positionSource.lastPowerEvent else null
                /**
                 * If the preconditions are met, report power saving mode or switch to tracking idle
                 * with the matching reasons
                 */
                if (preconditionsMet) {
                    // Power saving wins over the accuracy and permission checks. It is reported as
                    // a tracking event through trackersManager instead of a state change.
                    if (tpmLastEvent != null && tpmLastEvent.savingMode) {
                        trackersManager.onTrackingEvent(
                            TrackingIdleNotifier.createEvent(
                                journeyContext.serverClock, listOf(
                                    "POWER_SAVING_MODE_ENABLED",
                                    "LOCATION_SERVICE_NOT_AVAILABLE"
                                )
                            )
                        )
                    } else if (!isAccuracyAppropriate) {
                        val idleReasons =
                            EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.setStateToTrackingIdle(idleReasons)
                    } else {
                        var idleReasons =
                            EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                        if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                            idleReasons.add(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                        }
                        journeyStateManager.setStateToTrackingIdle(idleReasons)
                    }
                    // Only DISABLED schedules the return to tracking. The other failure statuses
                    // leave the idle state in place until something else changes it.
                    if (PositionProviderStatus.DISABLED == status) {
                        delayedJob?.cancel()
                        delayedJob = sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                            // 2 seconds = 2000 ms on the main dispatcher. An ENABLED status within
                            // that time cancels the callback.
                            delay(TimeUnit.SECONDS.toMillis(2))
                            trackingIdleCallback()
                        }
                    }
                } else if (!isAccuracyAppropriate) {
                    val idleReasons =
                        EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                    journeyStateManager.setStateToTrackingIdle(idleReasons)
                }
                Log.d(
                    "JourneyTracking#PositionMonitorStatusListener",
                    "TRACKING -> isAccuracyAppropriate=$isAccuracyAppropriate preconditionsMet=$preconditionsMet"
                )
            }
            /**
             * Not ready: merge the reasons already set with the new ones
             */
            2 -> {
                // Existing reasons are kept and never removed here. Only the new ones and wrong
                // accuracy are added.
                val requestNotReadyReason = state.notReadyReasons().apply {
                    addAll(notReadyReasons)
                }
                if (!isAccuracyAppropriate) {
                    requestNotReadyReason.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                // An empty set sends no request, so the state stays as it is.
                if (requestNotReadyReason.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(requestNotReadyReason)
                }
            }
            3 -> {
                if (!isAccuracyAppropriate) {
                    notReadyReasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                // Unlike state 2, the state's existing reasons are not merged in. Only the reasons
                // computed in this call are requested.
                if (notReadyReasons.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            else -> Log.w(
                "JourneyTracking#PositionMonitorStatusListener",
                "handleLocationError() do nothing! state=${state.name}"
            )
        }
    }

    /**
     * Handles receiving and updates of the position.
     */
    private fun handleReceivingPosition() {
        val state = journeyStateManager.state
        Log.d(
            "JourneyTracking#PositionMonitorStatusListener",
            "handleReceivingPosition() -> state=${state.name}"
        )
        val isAccuracyAppropriate = positionMonitor.isActive()
        when (state.value) {
            /**
             * Some reasons in our not ready state might be transient, so we want
             * to calculate the ability of updating those, or not taking
             * into account anymore
             */
            2 -> updateNotReadyReasons(state)
            11 -> {
                // Acts only when airplane mode is off. With it on, nothing changes here.
                if (!connectivityMonitor.isInAirplaneMode) {
                    if (!isAccuracyAppropriate) {
                        val reason =
                            EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.setStateToTrackingIdle(reason)
                    } else {
                        /** As soon as we have a change/new position we can switch to tracking state  */
                        journeyStateManager.setStateToTracking(tracker)
                    }
                }
            }
        }
    }

    override fun onStatusChanged(status: PositionProviderStatus) {
        val state = journeyStateManager.state
        Log.d(
            "JourneyTracking#PositionMonitorStatusListener#onPositionStatusChanged",
            "PositionProviderStatus: ${status.name} JourneyState: ${state.name}"
        )
        // Stored before dispatching, so any handler that reads journeyContext sees the new status.
        journeyContext.positionProviderStatus = status
        when (status) {
            /**
             * Any failure of the position provider is handled as a location error
             */
            PositionProviderStatus.FAILED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED,
            PositionProviderStatus.DISABLED -> {
                handleLocationError(status)
            }
            /**
             * Positions are available again: update the state and cancel the pending idle callback
             */
            PositionProviderStatus.ENABLED -> {
                // State is updated before the pending idle callback is cancelled. The cancel runs
                // whatever the journey state is.
                handleReceivingPosition()
                delayedJob?.cancel()
            }

            else -> {}
        }
    }

    /**
     * Recomputes the not ready reasons once positions are received again: the non-transient
     * reasons are kept and the transient ones are evaluated anew
     */
    private fun updateNotReadyReasons(state: BaseJourneyState) {
        // Starts from a copy of the current flags; the state's own set is left untouched.
        val notReadyState = state.notReadyReasons()
        val transientReasons = JourneyTracking.NotReadyReason.transientNotReadyReasons
        // After removing every reason listed as transient, only the non-transient reasons remain.
        // Transient ones come back below only if they still apply.
        val transientNotReadyReasons = notReadyState.clone().apply {
            removeAll(transientReasons)
        }

        val lastLocation = journeyContext.getValidLastPosition()
        val hasNoValidPosition = lastLocation == null
        // Without a last position this stays false, so only LOADING_STATIONS is set in that case.
        val hasNoStations = lastLocation?.hasNoStations() ?: false
        val isAccuracyAppropriate: Boolean = positionMonitor.isActive()
        val compatReason = compatibilityChecker.compatibility.toNotReadyReason()
        val lastConnectionMode = connectivityMonitor.connection()
        val airplaneModeOn = connectivityMonitor.isInAirplaneMode

        /**
         * Re-evaluate the transient reasons to decide whether a ready state can be requested
         */
        transientNotReadyReasons.apply {
            setReasonActive(
                !isAccuracyAppropriate,
                JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
            )
            setReasonActive(
                airplaneModeOn,
                JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
            )
            setReasonActive(
                hasNoValidPosition,
                JourneyTracking.NotReadyReason.LOADING_STATIONS
            )
            setReasonActive(
                hasNoStations,
                JourneyTracking.NotReadyReason.NO_NEARBY_STATION
            )

            // A non-transient compatibility reason is always added. A transient one is added only
            // if the previous state did not already contain it.
            if ((compatReason != null) &&
                (!compatReason.isTransient || !notReadyState.contains(compatReason))
            ) {
                add(compatReason)
            }
            // We can not have any of those reasons here
            remove(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            remove(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            remove(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
            // A null connection adds nothing. A known connection without connectivity adds
            // CONNECTIVITY. It is never removed here, but it was already dropped above if it is
            // listed as transient.
            lastConnectionMode?.takeIf { !it.hasConnection() }?.let {
                add(JourneyTracking.NotReadyReason.CONNECTIVITY)
            }
        }
        /**
         * Either ready or still not ready with the remaining reasons
         */
        if (transientNotReadyReasons.isEmpty()) {
            journeyStateManager.requestReadyState()
        } else {
            journeyStateManager.requestNotReadyState(transientNotReadyReasons)
        }
    }

    /**
     * Adds the reason when active, removes it otherwise
     */
    private fun EnumSet<JourneyTracking.NotReadyReason>.setReasonActive(
        bActive: Boolean,
        reason: JourneyTracking.NotReadyReason
    ) {
        if (bActive) {
            add(reason)
        } else {
            remove(reason)
        }
    }

    companion object
}
