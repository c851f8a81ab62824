package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * State of the SDK.
 */
sealed interface SdkState {
    /**
     * [SdkState] called when the SDK is being prepared for use.
     */
    data object Sync : SdkState

    /**
     * [SdkState] called when the SDK is not ready.
     * @param reasons the reasons why the SDK is not ready
     */
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : SdkState

    /**
     * [SdkState] called when the SDK is ready to be used (i.e. check-in/check-out).
     * @param nearbyStations the list of current nearby track-related stations
     */
    data class Ready(val nearbyStations: List<Station>) : SdkState

    /**
     * [SdkState] called when the user is currently checking in.
     */
    data object CheckingIn : SdkState

    /**
     * [SdkState] called when the user has been tracked.
     */
    data class Tracking(val tracker: Tracker) : SdkState

    /**
     * [SdkState] called when tracking has been temporarily stopped.
     */
    data class TrackingIdle(val tracker: Tracker, val reasons: Set<JourneyTracking.TrackingIdleReason>) : SdkState

    /**
     * [SdkState] called when the user is currently checking-out.
     */
    data class CheckingOut(val reason: Set<JourneyTracking.CheckingOutReason>) : SdkState

    /**
     * [SdkState] called when the user is currently closing the ticket.
     */
    data object Closing : SdkState

    /**
     * [SdkState] called when the user has been closed.
     */
    data class Closed(val trackerId: TrackerId, val closingSource: JourneyTracking.ClosingSource) : SdkState
}
