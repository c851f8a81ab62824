/*
 * Keeps a sliding window of accepted position events covering the last two minutes of server-clock
 * time. The location verifier checks each incoming event first. A rejected event is not buffered;
 * instead it raises MockLocationState and moves the journey to tracking idle with reason
 * LOCATION_SERVICE_NOT_AVAILABLE.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import java.util.LinkedList

internal class PositionBuffer(
    private var serverClock: ServerClock,
    private val journeyStateManager: JourneyStateManager,
    private val locationVerifier: LocationVerifier,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : PositioningAccuracyProvider<PositionEvent> {

    var positions = LinkedList<PositionEvent>()
        private set

    override fun onValue(positionEvent: PositionEvent) {
        if (!locationVerifier.isAcceptable(positionEvent)) {
            Log.d(
                "JourneyTracking#PositionListenerImpl",
                "Receiving mock location. Trying to set TrackingIdleState!"
            )
            stateChangeEventListener.invoke(StateChangeEvent.MockLocationState)
            journeyStateManager.setStateToTrackingIdle(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
        } else {
            positions.add(positionEvent)
            // Example: server time at 300 s gives a cutoff of 180 s, and events stamped before 180
            // s are dropped from the front. Pruning stops at the first recent event, so an older
            // event queued behind a newer one stays.
            val minTimestamp = serverClock.getTimer().time.subtract(MAX_AGE)
            while (positions.isNotEmpty() && positions.first.timestamp.isBefore(minTimestamp)) {
                positions.removeFirst()
            }
        }
    }

    override fun getPositioningAccuracyLevel(): PositioningAccuracyLevel {
        // Reports HIGH no matter what the buffer holds.
        return PositioningAccuracyLevel.HIGH
    }

    companion object {
        private val MAX_AGE: Duration = Duration.ofMillis(120_000L)
    }

}
