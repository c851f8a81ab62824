/*
 * Estimates server time by anchoring the last server timestamp from the info endpoint to the
 * device's elapsed-realtime clock, then adding the elapsed time since. reset() starts an
 * asynchronous fetch that stores a new anchor. Until the first anchor arrives, timers fall back to
 * device wall-clock time and are tagged DEVICE_TIME. One lock guards the anchor pair, the
 * in-flight flag and the offset, so the callback and readers always see a consistent pair.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest

open class ServerClockTracker(private val infoHttpAdapter: HttpCallbackRegistrar) : ServerClock {
    companion object {
        private val TAG: String = ServerClockTracker::class.java.simpleName
    }

    private var serverInstant: Instant? = null
    private var serverElapsed: Duration? = null
    /**
     * True while an info request is in flight, which stops reset() from starting a second one.
     */
    private var synced = false
    /**
     * Server time minus device wall-clock time, captured on the first successful sync only.
     */
    private var clockOffset: Duration? = null

    private val lock = Object()

    init {
        Log.d(TAG, "init hashCode=${this.hashCode()}")
    }

    override fun createTimer(elapsedRealtimeMs: Duration): SourcedInstant {
        synchronized(lock) {
            return if (isServerTimeKnown()) {
                SourcedInstant(
                    TimeSource.SERVER_CLOCK,
                    serverInstant!!.add(elapsedRealtimeMs.subtract(serverElapsed!!))
                )
            } else {
                Log.w(TAG, "The server timestamp hasn't been initialized")
                SourcedInstant(TimeSource.DEVICE_TIME, Instant.ofEpochMilli(System.currentTimeMillis()))
            }
        }
    }

    override fun getTimer(): SourcedInstant {
        return createTimer(elapsedRealtime())
    }

    override fun isBefore(timeToCompare: Instant): Boolean {
        val serverTimer = getTimer()
        return when (serverTimer.source) {
            // A server-clock result is true only when the gap to timeToCompare exceeds the default
            // timeout, and a device-time result is always true.
            TimeSource.SERVER_CLOCK -> timeToCompare.durationTo(serverTimer.time).abs() > ServerClock.DEFAULTS.defaultTimeout
            else -> true
        }
    }

    override fun isServerTimeKnown(): Boolean {
        synchronized(lock) {
            return serverElapsed != null && serverInstant != null
        }
    }

    private fun updateFromServer(instant: Instant) {
        synchronized(lock) {
            serverInstant = instant
            serverElapsed = elapsedRealtime()
            // Later syncs move the anchor but leave the first offset in place.
            if (clockOffset == null) {
                clockOffset = Duration.between(Instant.now(), instant)
            }
        }
    }

    override fun getTimeout(): Duration {
        return clockOffset ?: Duration.zero()
    }

    override fun reset() {
        synchronized(lock) {
            if (!synced) {
                synced = true
                infoHttpAdapter.registerCallback(object : HttpCallback<InfoRest>() {
                    override fun onSuccess(info: InfoRest) {
                        synchronized(lock) {
                            Log.d(TAG, "setTimeFromServerAsync getInfo success!")
                            // Clearing the flag before storing lets the next reset() fetch again,
                            // and the nested lock is reentrant.
                            synced = false
                            updateFromServer(info.time)
                        }
                    }

                    override fun onFailure(errorResponse: ErrorResponseInternal) {
                        synchronized(lock) {
                            synced = false
                        }
                        Log.e(TAG, "setTimeFromServerAsync getInfo call couldn't be performed", errorResponse.throwable)
                    }
                })
            }
        }
    }

    /**
     * Open so subclasses can substitute the elapsed-time source.
     */
    protected open fun elapsedRealtime(): Duration{
        return Duration.elapsedRealtime()
    }
}
