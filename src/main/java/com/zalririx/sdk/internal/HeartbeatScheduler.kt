/*
 * Emits a HeartbeatEvent stamped with server-clock time at a fixed interval. schedule stores the
 * dispatcher and creates a ResettableTimer only if none is running. Each firing dispatches one
 * event and then calls reset, which re-arms the timer, so heartbeats repeat until cancel stops the
 * timer and drops it.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent

internal class HeartbeatScheduler(
    private val context: Context,
    private val serverClock: ServerClock,
) : DurationTimer {
    private var heartbeatTimer: ResettableTimer? = null
    private var heartbeatEventDispatcher: ((HeartbeatEvent) -> Unit)? = null

    override fun cancel() {
        // After cancel the timer is null, so the next schedule builds a fresh timer with the new
        // interval.
        heartbeatTimer?.let {
            it.stop()
            heartbeatTimer = null
        }
    }

    private fun startHeartbeatScheduler(duration: Duration) {
        Log.d(TAG, "register() startHeartBeatScheduler()")
        // While a timer exists, a second schedule call only replaces the dispatcher; the interval
        // from the first call is kept.
        if (heartbeatTimer == null) {
            heartbeatTimer =
                ResettableTimer(context, "StartHeartBeatScheduler") { onTimerFired(this) }.apply {
                    setIntervalMillis(duration.toMillis())
                    // The first heartbeat comes one interval after scheduling, not immediately.
                    reset()
                }
        }
    }

    override fun schedule(interval: Duration, heartbeatEventDispatcher: (HeartbeatEvent) -> Unit) {
        this.heartbeatEventDispatcher = heartbeatEventDispatcher
        startHeartbeatScheduler(interval)
    }

    private fun onTimerFired(heartbeatScheduler: HeartbeatScheduler) {
        heartbeatScheduler.heartbeatEventDispatcher?.invoke(
            HeartbeatEvent(
                TrackingEventSource.APP,
                heartbeatScheduler.serverClock.getTimer()
            )
        )
        // Re-arming after the dispatch spaces heartbeats one interval apart. If cancel ran during
        // the dispatch, the timer is null and nothing is re-armed.
        heartbeatScheduler.heartbeatTimer?.reset()
    }

    companion object {
        private val TAG = HeartbeatScheduler::class.java.simpleName
    }
}
