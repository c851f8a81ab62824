/*
 * Builds and enqueues the WorkManager requests behind TrackerDurationService. Flushing runs in two
 * steps. First a SchedulingWorker request is queued under the unique name SCHEDULER_WORK, and that
 * worker then enqueues a FlushingWorker request under FLUSHING_WORK_TAG. Both unique names are
 * fixed rather than per tracker, so at most one unfinished request of each kind exists at a time.
 * Enqueuing the next flush from the separate scheduling worker matters: while a FlushingWorker is
 * still running under FLUSHING_WORK_TAG, a KEEP enqueue made from inside it would be dropped.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.TrackerDurationService
import java.util.UUID
import java.util.concurrent.TimeUnit

private const val FLUSHING_WORK_TAG = "FLUSHING_WORK_TAG"
private const val ONE_SECOND = 1000L
internal const val TRACKER_ID_KEY = "TRACKER_ID_KEY"
internal const val INTERVAL_KEY = "INTERVAL_KEY"
internal const val START_IMMEDIATELY_KEY = "START_IMMEDIATELY_KEY"
internal const val LATE_EVENTS_KEY = "LATE_EVENTS_KEY"
internal const val FLUSHING_REQUEST_ID_KEY = "FLUSHING_REQUEST_ID_KEY"
private const val SCHEDULER_WORK = "SCHEDULER_WORK"
private const val TAG = "WorkManagerFacadeImpl"

internal class WorkManagerFacadeImpl(private val workManager: WorkManager) : TrackerDurationService {

    private fun buildFlushingWork(
        trackerId: TrackerId,
        duration: Duration,
        startImmediately: Boolean,
        lateEvents: Boolean
    ): OneTimeWorkRequest {
        // An immediate start has no delay. Otherwise the interval becomes the initial delay, so a
        // 30000 ms interval runs the flush 30 seconds after enqueue.
        val delay = if (startImmediately) 0L else duration.toMillis()
        return OneTimeWorkRequestBuilder<FlushingWorker>()
            .addTag(FLUSHING_WORK_TAG)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                FlushingWorker.buildInputData(
                    trackerId,
                    duration,
                    startImmediately,
                    lateEvents
                )
            )
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun buildSchedulingWork(
        trackerId: TrackerId,
        duration: Duration,
        startImmediately: Boolean,
        lateEvents: Boolean = false
    ): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<SchedulingWorker>()
            .setInputData(
                FlushingWorker.buildInputData(
                    trackerId,
                    duration,
                    startImmediately,
                    lateEvents
                )
            )
            .addTag(SCHEDULER_WORK)
            .build()

    fun enqueueFlushing(
        trackerId: TrackerId,
        interval: Duration,
        startSynchronously: Boolean,
        lateEvents: Boolean
    ): UUID {
        Log.d(
            TAG,
            "enqueueFlushing() trackerId=$trackerId, interval=${interval.toMillis()} startImmediately=$startSynchronously lateEvents=$lateEvents"
        )
        // An immediate flush replaces any pending or running flushing request. A delayed one keeps
        // an existing request, so a second delayed schedule does not push the pending flush
        // further out.
        val policy = if (startSynchronously) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        val request = buildFlushingWork(trackerId, interval, startSynchronously, lateEvents)
        workManager.enqueueUniqueWork(FLUSHING_WORK_TAG, policy, request)
        return request.id
    }

    override fun startTracking(trackerId: TrackerId, interval: Duration): UUID {
        Log.d(
            TAG,
            "enqueueScheduling() trackerId=$trackerId flushingInterval=${interval.toMillis()}"
        )
        // Passes startImmediately false, so the flushing request that SchedulingWorker enqueues is
        // delayed by the full interval and uses KEEP.
        val request = buildSchedulingWork(trackerId, interval, false)
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK,
            ExistingWorkPolicy.REPLACE,
            request
        )
        return request.id
    }

    override fun restartTracking(trackerId: TrackerId, interval: Duration): UUID {
        Log.d("WorkManagerFacadeImpl", "enqueueImmediateFlushing() trackerId=$trackerId interval=${interval.toMillis()}")
        // Skips the scheduling step and enqueues an immediate flush directly, replacing whatever
        // flushing request is pending.
        return enqueueFlushing(trackerId, interval, true, false)
    }

    override fun stopAll() {
        Log.d(TAG, "cancelAllWork()")
        // Cancels by tag, so the scheduling and flushing requests both go, whichever tracker they
        // were queued for.
        workManager.cancelAllWorkByTag(SCHEDULER_WORK)
        workManager.cancelAllWorkByTag(FLUSHING_WORK_TAG)
    }

    override fun stopTracking(trackerId: TrackerId) {
        Log.d(TAG, "enqueueSchedulingForLateEvents() trackerId=$trackerId")
        // startImmediately true gives the follow-up flushing request no delay and the REPLACE
        // policy. lateEvents true sends FlushingWorker down its late-report path, which ends with
        // stopAll.
        val request = buildSchedulingWork(trackerId, Duration.ofMillis(10 * ONE_SECOND), true, true)
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    companion object {
    }
}
