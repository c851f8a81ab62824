/*
 * Turns connectivity events into journey state changes by routing each event, by its connection
 * type, to a handler for connectivity coming back or going away. Each handler reads the current
 * state from the JourneyStateManager and acts only for a few state values. For state value 2 it
 * rebuilds the set of not-ready reasons from the state's flags, adding or clearing the
 * connectivity and airplane-mode reasons, then requests either ready or not-ready. Other handled
 * values move the journey to tracking, to not-ready or to tracking-idle, and all remaining values
 * are ignored.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent.Connection
import java.util.EnumSet

/**
 * This class handles different connectivity events. It either sets the Journey State to not-ready,
 * or back to tracking if all conditions are fulfilled.
 * It takes into consideration connectivity state and airplane mode.
 */
internal class ConnectivityEventListener(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityChecker
) : UserCallbacks {
    /**
     * The cast throws ClassCastException if the value is not a ConnectivityEvent.
     */
    override fun onValue(value: Any) = onConnectivityEvent(value as ConnectivityEvent)

    fun onConnectivityEvent(event: ConnectivityEvent) {
        val connection: Connection? = event.connection
        val flightMode = event.flightMode
        Log.d(
            "JourneyTracking#ConnectivityEventListener#onConnectivityEvent",
            "ConnectivityEvent: connection: $connection flightMode: $flightMode"
        )
        // A null connection is handled like none, so an event without connection info counts as
        // connectivity lost.
        when (event.connection) {
            Connection.wifi, Connection.other, Connection.cellular ->
                onConnectivityBack(event.flightMode)
            Connection.none, null ->
                onConnectivityGone(event.flightMode)
        }
    }

    /**
     * Copies the state's flags into a new EnumSet that the caller can change freely. The cast
     * throws if the state carries no flags, so this is called only for state value 2.
     */
    private fun getNotReadyReasons(currentState: JourneyTracking.State): EnumSet<JourneyTracking.NotReadyReason> {
        val notReadyReasons = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
        notReadyReasons.addAll((currentState as FlagSetSource).flags)
        return notReadyReasons
    }

    fun onConnectivityBack(flightMode: Boolean) {
        val currentState = journeyStateManager.state
        Log.d(LogTag, "connectivityBack() state=" + currentState.name)
        when (currentState.value) {
            2 -> {
                // Compatibility is refreshed only when it currently maps to a not-ready reason.
                if (compatibilityChecker.compatibility.toNotReadyReason() != null) {
                    compatibilityChecker.refresh()
                }

                val notReadyReasons = getNotReadyReasons(currentState)
                // Connectivity is back, so the reasons tied to connectivity and to server failure
                // are cleared while any other reasons stay.
                notReadyReasons.removeAll(
                    EnumSet.of(
                        JourneyTracking.NotReadyReason.CONNECTIVITY,
                        JourneyTracking.NotReadyReason.SERVER_FAILURE
                    )
                )

                if (flightMode) {
                    notReadyReasons.add(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else if (notReadyReasons.remove(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)) {
                    journeyContext.positionMonitor
                        .startWithHighestAccuracyRequestedByListeners(0L)
                }
                if (notReadyReasons.isEmpty()) {
                    journeyStateManager.requestReadyState()
                } else {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            // For state value 11 the journey returns to tracking unless the position provider
            // status and flight mode make positions unavailable.
            11 -> if (!journeyStateManager.isPositionUnavailable(
                    journeyContext.positionProviderStatus,
                    flightMode
                )
            ) {
                journeyStateManager.setStateToTracking(journeyContext.tracker)
            }
            else -> {}
        }
    }

    fun onConnectivityGone(flightMode: Boolean) {
        val currentState = journeyStateManager.state
        Log.d(
            LogTag,
            "connectivityGone() state=" + currentState.name + " flightMode=" + flightMode
        )
        when (currentState.value) {
            2 -> {
                val notReadyReasons = (currentState as FlagSetSource).flags.clone()
                // add returns false when CONNECTIVITY is already a flag, so repeated loss events
                // send no second request.
                if (notReadyReasons.add(JourneyTracking.NotReadyReason.CONNECTIVITY)) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            // For state value 3, flight mode decides the single not-ready reason: airplane mode
            // when it is on, connectivity otherwise.
            3 ->
                if (flightMode) {
                    journeyStateManager.setStateToNotReady(
                        JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
                    )
                } else {
                    journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.CONNECTIVITY)
                }
            // For state value 7 only flight mode moves the journey to tracking idle; a plain
            // connectivity loss leaves the state as it is.
            7 ->
                if (flightMode) {
                    journeyStateManager.setStateToTrackingIdle(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                }
            else -> {}
        }
    }

    companion object {
        private const val LogTag = "JourneyTracking#ConnectivityEventListener"
    }
}
