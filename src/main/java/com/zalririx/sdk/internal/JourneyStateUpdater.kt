/*
 * Keeps the journey state in step with station updates, failures and authorization. New stations
 * are stored on the tracking controller and then re-evaluated as if the auth state had changed.
 * Exceptions clear the last position and add a server-failure reason. While authorized the state
 * moves between ready and not-ready, and an exception while not authorized sets it to idle.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

/** Update journey state requesting ready or not-ready states based on stations and authStatus. */
internal class JourneyStateUpdater(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager
) : EventHandler2 {
    /**
     * Re-evaluation uses the controller's current auth state, so when the user is not authorized a
     * station update changes no journey state.
     */
    override fun handleStations(stations: TimedStations) {
        journeyContext.lastPosition = stations
        onAuthStateChanged(journeyContext.authState)
    }

    override fun handleException(event: WrappedException) {
        journeyContext.clearLastPosition()
        refreshNotReadyReasons()
    }

    /**
     * Requests the ready state, or the not-ready state with the remaining blocking reasons,
     * when the user is authorized.
     */
    fun onAuthStateChanged(authState: AuthState) {
        if (authState is AuthState.Authorized) {
            val currentState = journeyStateManager.state
            // Starts empty, so any state other than not-ready leads to a ready request.
            val authorizedReadyBlockingReasons = EnumSet.noneOf(
                JourneyTracking.NotReadyReason::class.java
            )
            // state value 2 is the not-ready state
            if (currentState.value == 2) {
                // Keeps only the reasons that station data cannot clear. For example, flags
                // {LOADING_STATIONS, CONNECTIVITY} leave nothing and ready is requested, while a
                // flag outside the removable set stays and not-ready is requested with it.
                authorizedReadyBlockingReasons.addAll((currentState as FlagSetSource).flags)

                val authorizedReadyRemovableReasons = EnumSet.of(
                    JourneyTracking.NotReadyReason.NO_NEARBY_STATION,
                    JourneyTracking.NotReadyReason.LOADING_STATIONS,
                    JourneyTracking.NotReadyReason.SERVER_FAILURE,
                    JourneyTracking.NotReadyReason.CONNECTIVITY,
                    JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
                )
                authorizedReadyBlockingReasons.removeAll(authorizedReadyRemovableReasons)
            }
            if (authorizedReadyBlockingReasons.isEmpty()) {
                journeyStateManager.requestReadyState()
            } else {
                journeyStateManager.requestNotReadyState(authorizedReadyBlockingReasons)
            }
        }
        // no refresh on other auth state changed
    }

    /**
     * In state 2 SERVER_FAILURE is added to the existing flags, and state 3 is switched to
     * not-ready with SERVER_FAILURE alone. Any other state value is left unchanged.
     */
    private fun refreshNotReadyReasons() {
        val authState = journeyContext.authState

        val currentState = journeyStateManager.state
        if (authState is AuthState.Authorized) {
            when (currentState.value) {
                2 -> {
                    val advisories = (currentState as FlagSetSource).flags
                    advisories.add(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                    journeyStateManager.requestNotReadyState(advisories)
                }
                3 -> {
                    journeyStateManager.setStateToNotReady(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                }
            }
        } else {
            // Without authorization, any exception drops the state to idle whatever its current
            // value.
            journeyStateManager.setStateToIdle()
        }
    }
}
