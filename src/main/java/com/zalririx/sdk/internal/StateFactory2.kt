package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

import com.zalririx.sdk.internal.StationList

import java.util.EnumSet

/**
 * Each call returns a new state instance. The method names do not match the classes created, so go
 * by the returned type.
 */
class StateFactory2 {

    fun createInitialState(): BaseJourneyState =
        ClosingJourneyState()

    fun createRecordingState(): BaseJourneyState =
        SyncTrackingState()

    fun createClosedState(
        trackerId: TrackerId,
        closingSource: JourneyTracking.ClosingSource
    ): BaseJourneyState =
        ClosedTrackingState(trackerId, closingSource)

    fun createReasonedState(reasons: EnumSet<*>): BaseJourneyState = TrackingIdleState(reasons)

    /**
     * The check-in parameters are set before the state is handed out.
     */
    fun createCheckInState(
        checkInParamsWithPositions: CheckInParamsWithPositions
    ): BaseJourneyState =
        CheckingInState().apply {
            setCheckInParams(checkInParamsWithPositions)
        }

    fun createCancelState(reasons: EnumSet<*>): BaseJourneyState = NotReadyState(reasons)

    /**
     * Takes any Set, unlike the other reason-based factories, which require an EnumSet.
     */
    fun createSetReasonState(reasons: Set<*>): BaseJourneyState = CheckingOutEvent(reasons)

    fun createStationsState(stations: StationList): BaseJourneyState = ReadyState(stations)

    fun createStoppedState(): BaseJourneyState = TrackingJourneyStage()

}
