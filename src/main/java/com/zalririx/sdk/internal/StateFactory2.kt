/*
 * Creates the journey states, building a fresh instance on each call and keeping no state of its
 * own. Method names and the classes they build differ in places: createInitialState returns a
 * ClosingJourneyState and createStoppedState returns a TrackingJourneyStage.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions


import java.util.EnumSet

internal class StateFactory2 {

    fun createInitialState(): BaseJourneyState =
        ClosingJourneyState()

    fun createRecordingState(): BaseJourneyState =
        SyncTrackingState()

    /**
     * When entered, the closed state reports trackerId and closingSource to the journey listener.
     * Its post-state flush stops position and station monitoring before checking readiness.
     */
    fun createClosedState(
        trackerId: TrackerId,
        closingSource: JourneyTracking.ClosingSource
    ): BaseJourneyState =
        ClosedTrackingState(trackerId, closingSource)

    fun createReasonedState(reasons: EnumSet<JourneyTracking.TrackingIdleReason>): BaseJourneyState = TrackingIdleState(reasons)

    fun createCheckInState(
        checkInParamsWithPositions: CheckInParamsWithPositions
    ): BaseJourneyState =
        CheckingInState().apply {
            // The params are set before the state is returned, so callers never get it without
            // them.
            setCheckInParams(checkInParamsWithPositions)
        }

    fun createCancelState(reasons: EnumSet<JourneyTracking.NotReadyReason>): BaseJourneyState = NotReadyState(reasons)

    fun createSetReasonState(reasons: Set<JourneyTracking.CheckingOutReason>): BaseJourneyState = CheckingOutEvent(reasons)

    fun createStationsState(stations: NonEmptyList<Station>): BaseJourneyState = ReadyState(stations)

    fun createStoppedState(): BaseJourneyState = TrackingJourneyStage()

}
