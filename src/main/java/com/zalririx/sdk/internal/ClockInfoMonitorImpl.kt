/*
 * Watches system time and time-zone broadcasts and forwards each one as a ClockInfoEvent to
 * registered callbacks. The receiver is registered when the first listener arrives, and it is
 * unregistered when the last listener leaves or stop is called. finish sends a final event with
 * its first flag set to true, while broadcast-driven events pass false. Each delivery iterates
 * over an ArrayList copy of the listener set, so callbacks may add or remove listeners without
 * disturbing the loop.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class ClockInfoMonitorImpl(
	private val context: Context,
	private val serverClock: ServerClock,
	private val timezoneProvider: NamedValue,
) : BroadcastReceiver(), ClockInfoMonitor {

	private val listeners = Collections.synchronizedSet(HashSet<ServiceCallbacks>())

	override fun addListener(listener: ServiceCallbacks) {
		synchronized(listeners) {
			listeners.add(listener)
			// Only the change from zero to one listener registers, so adding further listeners, or
			// re-adding an existing one, does not register again.
			if (listeners.size == 1) {
				context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
				context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
			}
		}
	}

	override fun stop() {
		synchronized(listeners) {
			listeners.clear()
		}
		// Unregistering a receiver that is not registered throws IllegalArgumentException;
		// catching it lets stop be called repeatedly.
		try {
			context.unregisterReceiver(this)
		} catch (e: IllegalArgumentException) {
			Log.d(logTag, "Already unregistered")
		}
	}

	override fun removeListener(listener: ServiceCallbacks) {
		Log.d(logTag, "unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")
		synchronized(listeners) {
			listeners.remove(listener)
			if (listeners.isEmpty()) {
				try {
					context.unregisterReceiver(this)
				} catch (e: IllegalArgumentException) {
					Log.d(logTag, "Already unregistered")
				}
			}
		}
	}

	override fun finish() {
		val persistentEvents = ClockInfoEvent(
			true,
			timezoneProvider.getName(),
			TrackingEventSource.SYSTEM,
			serverClock.timer
		)
		ArrayList(listeners).forEach { it.onValue(persistentEvents) }
	}

	override val type: ComponentType = ComponentType.CLOCK_INFO

	override fun onReceive(context: Context, intent: Intent) {
		when (intent.action) {
			Intent.ACTION_TIME_CHANGED -> {
				val event = ClockInfoEvent(
					false,
					timezoneProvider.getName(),
					TrackingEventSource.SYSTEM,
					serverClock.timer
				)
				ArrayList(listeners).forEach { it.onValue(event) }
			}

			Intent.ACTION_TIMEZONE_CHANGED -> {
				// Takes the zone name from the broadcast extra, whereas manual time changes use
				// timezoneProvider.
				val timezone = intent.getStringExtra("time-zone")
				val event = ClockInfoEvent(
					false,
					timezone!!,
					TrackingEventSource.SYSTEM,
					serverClock.timer
				)
				ArrayList(listeners).forEach { it.onValue(event) }
			}
		}
	}

	override fun toString() = "ClockInfoMonitor"

    companion object {
        private val logTag: String = ClockInfoMonitorImpl::class.java.simpleName
    }
}
