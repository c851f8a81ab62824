/*
 * Turns a set of tracking-idle reasons into a DataEvent, stamped by the server clock, and passes
 * it to each registered ReceiverCallback. An event with the same reasons less than a second after
 * the last delivered one is dropped. Listeners are kept in a synchronized set that stop() empties.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet

private val TAG = TrackingIdleNotifier::class.java.simpleName

class TrackingIdleNotifier(private val serverClock: ServerClock) : EnumSetListener<ReceiverCallback> {

    override val type: ComponentType = ComponentType.TRACKING_IDLE

    private val listeners: MutableSet<ReceiverCallback> = Collections.synchronizedSet(HashSet())

    override fun addListener(listener: ReceiverCallback) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    /**
     * This is the last event actually delivered. A dropped duplicate does not replace it, so the
     * one-second window is counted from the last delivery.
     */
    private var lastEvent: DataEvent? = null

    // Same data and less than a second after this event
    private fun DataEvent.isDuplicate(other: DataEvent): Boolean = (data == other.data && (other.timestamp.durationFrom(timestamp) < Duration.ofMillis(1000)))

    override fun onEnumSet(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        // EnumSet iterates in ordinal order, so the same set of reasons always gives the same JSON
        // array, which is what the duplicate check compares.
        val event = createEvent(serverClock, reasons.map { it.name })
        // For example, {A} delivered at 0 ms makes {A} at 500 ms dropped, while {A} at 1200 ms is
        // delivered.
        if (lastEvent?.isDuplicate(event) == true) return
        lastEvent = event
        synchronized(listeners) {
            listeners.forEach {
                it.onValue(event)
            }
        }
    }

    override fun removeListener(listener: ReceiverCallback) {
        Log.d(TAG, "unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    companion object {
        /**
         * Builds {"reason": [...]} from the given names. An empty list gives an empty array.
         */
        fun createEvent(serverClock: ServerClock, reasons: List<String>): DataEvent {
            val data = buildJsonObject {
                putJsonArray("reason") {
                    reasons.forEach {
                        add(it)
                    }
                }
            }
            return DataEvent("trackingIdleReason", data, TrackingEventSource.APP, serverClock.getTimer())
        }
    }
}
