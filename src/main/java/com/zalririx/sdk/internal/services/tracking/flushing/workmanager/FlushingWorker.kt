/*
 * Runs one WorkManager flush round for a tracker and reports the outcome as a FlushResult to a
 * listener taken from the SDK component graph. doWork reads the tracker id, interval and
 * late-events flag from the input data and picks one of two paths. On the late-events path,
 * reportLateEvents checks the tracker in and then all pending work is stopped. Otherwise
 * flushEvents checks the tracker out. A closed tracker then goes to stopTracking, and every other
 * result schedules the next round through startTracking.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.SdkComponentHolder
import com.zalririx.sdk.internal.TrackerDurationService
import com.zalririx.sdk.internal.TrackerOperations
import com.zalririx.sdk.internal.TrackerState2

private const val TAG = "FlushingWorker"

internal class FlushingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Assigned only inside doWork, so flushEvents and reportLateEvents must not run before that
     * assignment or the access throws.
     */
    private lateinit var flushListener: (FlushResult) -> Any?

    private fun flushEvents(
        trackerId: TrackerId,
        multipleEventsBatchesFlusher: TrackerOperations
    ): TrackerOperations.TrackerResult {
        // Each checkOut result maps to one TrackerState2. SUCCESS and ALREADY_IN_USE both report
        // CALLED, and results with no branch report nothing. The raw result is still returned so
        // doWork can choose the follow-up scheduling.
        val result = multipleEventsBatchesFlusher.checkOut(trackerId)
        Log.d(TAG, "performFlushWork() events flushed: ${result.name}")
        when (result) {
            TrackerOperations.TrackerResult.SUCCESS,
            TrackerOperations.TrackerResult.ALREADY_IN_USE ->
                flushListener.invoke(
                    FlushResult(
                        TrackerState2.CALLED,
                        trackerId
                    )
                )
            TrackerOperations.TrackerResult.SUCCESS_CLOSE_SENT ->
                flushListener.invoke(
                    FlushResult(
                        TrackerState2.CLOSED_SENT,
                        trackerId
                    )
                )
            TrackerOperations.TrackerResult.SUCCESS_CHECKOUT_SENT ->
                flushListener.invoke(
                    FlushResult(
                        TrackerState2.CHECKOUT_SENT,
                        trackerId
                    )
                )
            TrackerOperations.TrackerResult.ERROR ->
                flushListener.invoke(
                    FlushResult(
                        TrackerState2.FLUSHING_EVENTS_FAILED,
                        trackerId
                    )
                )
            TrackerOperations.TrackerResult.ERROR_TRACKER_CLOSED ->
                flushListener.invoke(
                    FlushResult(
                        TrackerState2.TRACKER_NOT_ACTIVE,
                        trackerId
                    )
                )

            else -> {
                /* no report */
            }
        }
        return result
    }

    private fun reportLateEvents(
        trackerId: TrackerId,
        multipleEventsBatchesFlusher: TrackerOperations
    ) {
        // The true flag marks this check-in as the late-events one. Only SUCCESS reports
        // LATE_EVENT_DONE; any other result, errors included, reports LATE_EVENT_FAILED.
        val result = multipleEventsBatchesFlusher.checkInTracker(trackerId, true)
        flushListener.invoke(
            if (result == TrackerOperations.TrackerResult.SUCCESS) {
                FlushResult(TrackerState2.LATE_EVENT_DONE, trackerId)
            } else {
                FlushResult(TrackerState2.LATE_EVENT_FAILED, trackerId)
            }
        )
    }

    override fun doWork(): Result {
        try {
            val applicationGraph = SdkComponentHolder.create(applicationContext)
            // The unchecked cast fails at runtime if authClient is not a function of FlushResult,
            // and the catch below then turns that into a retry.
            @Suppress("UNCHECKED_CAST")
            flushListener = applicationGraph.authClient as (FlushResult) -> Any?
            val multipleEventsBatchesFlusher = applicationGraph.trackerOperations
            val durationService: TrackerDurationService = applicationGraph.trackingState
            // A missing tracker id makes the !! throw, which ends in Result.retry rather than a
            // silent success.
            val trackerId = TrackerId.create(inputData.getString(TRACKER_ID_KEY)!!)
            val eventsAreLate = inputData.getBoolean(LATE_EVENTS_KEY, false)
            // Defaults to 30000 ms when the key is absent, so a request without an interval still
            // flushes every 30 seconds.
            val interval = Duration.ofMillis(inputData.getLong(INTERVAL_KEY, 30000))
            Log.d(
                TAG,
                "FLUSHING doWork() trackerId=$trackerId, eventsAreLate=$eventsAreLate, interval=${interval.toMillis()}"
            )
            if (eventsAreLate) {
                reportLateEvents(trackerId, multipleEventsBatchesFlusher)
                // Runs after the late report, so the report goes out before pending scheduling and
                // flushing work is cancelled, and no further regular round follows.
                durationService.stopAll()
            } else {
                when (flushEvents(trackerId, multipleEventsBatchesFlusher)) {
                    // A closed tracker gets a late-events run instead of the next regular flush
                    TrackerOperations.TrackerResult.ERROR_TRACKER_CLOSED,
                    TrackerOperations.TrackerResult.SUCCESS_CLOSE_SENT -> {
                        durationService.stopTracking(trackerId)
                    }
                    else -> {
                        // Queues the next round with the same interval. With 30000 ms, the next
                        // flush is set to run about 30 seconds after the scheduling step enqueues
                        // it.
                        durationService.startTracking(trackerId, interval)
                    }
                }
            }
            return Result.success()
        } catch (t: Throwable) {
            Log.e(TAG, "FLUSHING doWork() unexpected error: ${t.message}", t)
            // Every failure is retried, including a bad tracker id or a failed graph setup. With
            // requests built by WorkManagerFacadeImpl, the wait is the linear 10-second backoff
            // set there.
            return Result.retry()
        }
    }

    companion object {

        /**
         * The same payload feeds both SchedulingWorker and FlushingWorker. START_IMMEDIATELY_KEY
         * is read only on the scheduling side, and doWork here ignores it.
         */
        fun buildInputData(
            trackerId: TrackerId,
            interval: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean
        ): Data =
            Data.Builder()
                .putString(TRACKER_ID_KEY, trackerId.value())
                .putLong(INTERVAL_KEY, interval.toMillis())
                .putBoolean(START_IMMEDIATELY_KEY, startImmediately)
                .putBoolean(LATE_EVENTS_KEY, lateEvents)
                .build()
    }
}
