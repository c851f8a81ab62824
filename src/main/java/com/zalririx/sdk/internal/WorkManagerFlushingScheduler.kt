/*
 * Schedules event flushing for a tracker by asking the duration service to restart tracking with a
 * delay. Normal and on-demand flushes use the tracker's sync interval, and the final flush uses a
 * fixed 10 seconds. Between startFlushing and stopFlushing it listens to lifecycle events and
 * flushes again each time the monitor reports ACTIVATED.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

/**
 * Schedules the flushing of the tracking events through the WorkManager facade.
 */
internal open class WorkManagerFlushingScheduler(
    private val workManagerFacade: TrackerDurationService,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val tracker: Tracker2,
) : FlushingScheduler {

    /**
     * One listener instance is kept so that stopFlushing removes the same object that
     * startFlushing added.
     */
    private val lifeCycleListener: DataStore = DataStore { event -> onLifeCycleEvent(event as LifeCycleEvent) }

    override fun startFlushing(trackerId: TrackerId) {
        Log.d(TAG, "startFlushing() for trackerId=$trackerId")
        lifeCycleMonitor.addListener(lifeCycleListener)
        workManagerFacade.restartTracking(trackerId, tracker.getSyncInterval())
    }

    fun onLifeCycleEvent(event: LifeCycleEvent) {
        // Uses the tracker's current id, not the id passed to startFlushing, and a null id skips
        // the flush.
        val id = tracker.trackerId
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            id?.let { flushNow2(it) }
        }
    }

    override fun startFinalFlushing(trackerId: TrackerId) {
        Log.d(TAG, "startFlushingForClosing() for trackerId=$trackerId")
        // Closing uses a fixed 10 s delay instead of tracker.getSyncInterval(), and registers no
        // lifecycle listener.
        workManagerFacade.restartTracking(trackerId, CLOSING_FLUSH_DELAY)
    }

    override fun stopFlushing(trackerId: TrackerId) {
        Log.d(TAG, "stopFlushing() for trackerId=$trackerId")
        // Only detaches the lifecycle listener, with no call to the facade, so work scheduled
        // earlier through it is left as is.
        lifeCycleMonitor.removeListener(lifeCycleListener)
    }

    /**
     * Open, so subclasses can override how an immediate flush is triggered.
     */
    open fun flushNow2(trackerId: TrackerId) {
        Log.d(TAG, "flushNow() for trackerId=$trackerId")
        workManagerFacade.restartTracking(trackerId, tracker.getSyncInterval())
    }

    init {
        Log.d(TAG, "init()")
    }

    companion object {
        private const val TAG = "WorkManagerFlushingScheduler"
        private val CLOSING_FLUSH_DELAY = Duration.ofMillis(10000L)
    }
}
