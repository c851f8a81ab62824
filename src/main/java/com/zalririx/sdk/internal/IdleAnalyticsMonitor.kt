/*
 * Relays DataEvents from a fixed list of IdleAnalyticsCollector observers to the registered
 * IdleAnalyticsListener instances. Observers are hooked up only while a listener exists: the first
 * addListener starts them, and removing the last listener or calling stop detaches them.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.DataEvent
import java.util.concurrent.CopyOnWriteArrayList

internal class IdleAnalyticsMonitor(
    private val observers: List<IdleAnalyticsCollector>
) : ScopedService<IdleAnalyticsListener> {

    /**
     * Copy-on-write lets dispatchEvent iterate a snapshot without locking, while add and remove
     * still synchronize so each size check matches its change.
     */
    private val listeners = CopyOnWriteArrayList<IdleAnalyticsListener>()

    override val type = ComponentType.IDLE_ANALYTICS

    private fun dispatchEvent(event: DataEvent) {
        for (listener in listeners) {
            listener.onValue(event)
        }
    }

    override fun addListener(listener: IdleAnalyticsListener) {
        Log.d(TAG, "register listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.add(listener)
            // the first listener starts the observers
            if (listeners.size == 1) {
                startObservers()
            }
        }
    }

    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
        stopObservers()
    }

    override fun removeListener(listener: IdleAnalyticsListener) {
        Log.d(TAG, "unregister listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.remove(listener)
            // This is also true after removing an unknown listener from an already empty list.
            if (listeners.isEmpty()) {
                stopObservers()
            }
        }
    }

    private fun startObservers() {
        observers.forEach {
            try {
                // A collector that throws is logged and skipped, so the others still get hooked
                // up.
                it.setListener { event -> dispatchEvent(event) }
            } catch (e: Throwable) {
                Log.e(TAG, "error starting observer: ${e.message}", e)
            }
        }
    }

    private fun stopObservers() {
        observers.forEach { it.clearListener() }
    }

    companion object {
        private const val TAG = "IdleAnalyticsMonitor"
    }
}
