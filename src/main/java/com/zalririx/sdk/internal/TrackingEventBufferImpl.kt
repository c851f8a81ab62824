/*
 * Stores tracking events for one tracker in a TrackingEventStore, dropping repeated beacon scans
 * first. Close events take the same path as any other event, and isEnabled reports whether a
 * CloseEvent is among the stored events. An attached TrackerDataSource only makes a closed tracker
 * log an error; the event is still saved.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.TrackerDataSource

class TrackingEventBufferImpl(private val eventsSqliteAdapter: TrackingEventStore, private val trackerId: TrackerId) : TrackingEventSink {

    private var trackerDataSource: TrackerDataSource? = null
    /**
     * One filter per buffer, so beacon history is shared by all events of this tracker.
     */
    private val beaconFilter = BeaconScanFilter(SystemClock3.INSTANCE)

    init {
        Log.d(TAG, "new TrackingEventBufferImpl()")
    }

    override fun onCloseEvent(closeEvent: CloseEvent) {
        Log.d(TAG, "close()")

        onTrackingEvent(closeEvent)
    }

    override fun onTrackingEvent(trackingEvent: TrackingEvent) {
        // Beacon scan events that the filter does not accept are dropped.
        if (trackingEvent is BeaconScanEvent && !beaconFilter.accept(trackingEvent)) {
            Log.d(TAG, "pushEvent() beacon event ignored")
            return
        }

        // With no data source attached the state is null and the closed check is skipped.
        val trackerState = trackerDataSource?.trackerData()?.state
        if (trackerState == TrackerState.CLOSED) {
            Log.e(TAG, "pushEvent() should not be called, tracker is closed!")
        }
        eventsSqliteAdapter.saveEvent2(trackerId, trackingEvent)

    }

    override fun addTrackingListener(trackerDataSource: TrackerDataSource) {
        this.trackerDataSource = trackerDataSource
    }


    /**
     * Loads the whole stored batch on every call, so the cost grows with the number of buffered
     * events; true once any CloseEvent is stored.
     */
    override fun isEnabled(): Boolean {
        val data = eventsSqliteAdapter.loadEventsBatch(
            trackerId,
            Int.MAX_VALUE
        )
        val isClosed = data.events.any { it is CloseEvent }
        Log.d(TAG, "isCloseEventPending(): $isClosed")

        return isClosed
    }

    companion object {
        private val TAG = TrackingEventBufferImpl::class.java.simpleName
    }


    /**
     * Holds the last accepted beacon event and decides against it alone; accept and the expiry
     * check are the only readers and writers of that field.
     */
    internal class BeaconScanFilter(private val wallClock: WallClock) {
        private var lastBeaconEvent: BeaconScanEvent? = null

        /**
         * Accept incoming [BeaconScanEvent]s only if they signal a change in last known beacons.
         */
        @Synchronized
        fun accept(event: BeaconScanEvent): Boolean =
            if (lastBeaconEvent == null) {
                // The very first event is accepted whether or not it has a first beacon.
                lastBeaconEvent = event
                true
            } else {
                // After the first, an event without a first beacon is rejected and does not
                // replace the stored one.
                val firstBeaconOfEvent = event.firstBeacon ?: return false
                val firstBeaconOfLastEvent = lastBeaconEvent!!.firstBeacon

                // A different identity always wins; the same identity passes only once the ignore
                // duration has run out.
                if (!firstBeaconOfEvent.matchesIdentity(firstBeaconOfLastEvent)) {
                    lastBeaconEvent = event
                    true
                } else if (isLastBeaconExpired()) {
                    // same beacon, but the last accepted event is older than the ignore duration
                    lastBeaconEvent = event
                    true
                } else {
                    false
                }
            }

        private fun isLastBeaconExpired(): Boolean {
            val now = wallClock.now().toEpochMilli()
            val elapsed = now - lastBeaconEvent!!.timestamp.toEpochMilli()
            // Measured from the stored event's own timestamp; e.g. stored at 10,000 ms and now
            // 70,000 ms gives 60,000, which meets the 60,000 ms duration and counts as expired.
            return elapsed >= beaconIgnoreDuration.toMillis()
        }

        companion object {
            private val beaconIgnoreDuration = Duration.ofMillis(60_000L)
        }
    }
}
