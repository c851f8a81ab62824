/*
 * Turns be-out session callbacks into tracking events and passes journey state changes on to
 * registered handlers. Each callback builds a DataEvent through buildEvent, tagged with the APP
 * source and the server clock's timer. The event goes to the tracker processor, which is fetched
 * from TrackersManager at call time; when that processor is null, the event is dropped and a
 * warning is logged. handleCommand also checks the tracker out with the BE_OUT reason. The
 * instance registers itself with the journey tracker when it is constructed, so state changes
 * arrive through onStateChanged.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class BeOutTrackingProcessor(
    private val trackersManager: TrackersManager,
    journeyTrackingImpl: JourneyTrackingImpl,
    private val serverClock: ServerClock,
) : BeOutSessionListener, JourneyStateManager.StateListener {

    /**
     * Handlers added through onState; every access is synchronized on the set itself.
     */
    private val listeners = mutableSetOf<EventHandler>()

    /**
     * Adds a JSON key only for each argument that is non-null, so onAbort yields just a reason key
     * and onError yields message plus at. Instants are written as epoch milliseconds, and
     * countdownDuration is written in milliseconds.
     */
    private fun buildEvent(
        type: BeOutEventType,
        reason: BeOutAbortReason? = null,
        payload: BeOutNotificationPayload? = null,
        plannedAt: Instant? = null,
        errorWithTimestamp: Pair<String, Instant>? = null
    ) = DataEvent(
        type.name,
        buildJsonObject {
            reason?.also { put("reason", it.name) }
            payload?.also {
                put("status", it.status.name)
                put("updatedAt", it.updatedAt.toEpochMilli())
                put("countdownDuration", it.countdownDuration.toMillis())
            }
            plannedAt?.also { put("plannedAt", it.toEpochMilli()) }
            errorWithTimestamp?.also {
                put("message", it.first)
                put("at", it.second.toEpochMilli())
            }
        },
        TrackingEventSource.APP,
        serverClock.timer,
    )

    /**
     * Runs after listeners is initialized, because property initializers and init blocks execute
     * in declaration order; a state change delivered during registration therefore finds a ready
     * set.
     */
    init {
        journeyTrackingImpl.journeyTracker.addListener(this)
    }

    /**
     * Stamps plannedAt with the local current time rather than the server clock, and processes the
     * performed event before checkout is requested.
     */
    override suspend fun handleCommand() {
        trackersManager.getTrackerProcessor()?.apply {
            processEvent(buildEvent(BeOutEventType.beOutPerformed, plannedAt = Instant.now()))
            checkout(CheckoutReason.BE_OUT)
        } ?: Log.w(TAG, "TrackerProcessor is null")
    }

    /**
     * Takes a builder lambda so that no event is built when there is no tracker processor.
     */
    private fun dispatchEvent(action: () -> DataEvent) {
        trackersManager.getTrackerProcessor()?.apply {
            processEvent(action.invoke())
        } ?: Log.w(TAG, "TrackerProcessor is null")
    }

    override fun onTime(at: Instant) {
        dispatchEvent {
            buildEvent(BeOutEventType.beOutScheduled, plannedAt = at)
        }
    }

    override fun onAbort(reason: BeOutAbortReason) {
        dispatchEvent {
            buildEvent(BeOutEventType.beOutAborted, reason = reason)
        }
    }

    override fun onNotification(payload: BeOutNotificationPayload) {
        dispatchEvent {
            buildEvent(BeOutEventType.beOutPollReceived, payload = payload)
        }
    }

    override fun onNotificationDismissed(payload: BeOutNotificationPayload) {
        dispatchEvent {
            buildEvent(BeOutEventType.beOutPushReceived, payload = payload)
        }
    }

    override fun onState(listener: EventHandler) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun onStateChanged(state: JourneyState) {
        synchronized(listeners) { listeners.forEach { it.handle(state) } }
    }

    override fun onError(message: String) {
        dispatchEvent {
            buildEvent(BeOutEventType.beOutDiagnostics, errorWithTimestamp = message to Instant.now())
        }
    }

    companion object {
        private const val TAG = "BeOutTSPImpl"
    }
}
