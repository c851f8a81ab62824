/*
 * Acts as the intermediate step that turns a scheduling request into a flushing request. It reads
 * the tracker id, interval, start-immediately flag and late-events flag written by
 * FlushingWorker.buildInputData, and passes them to WorkManagerFacadeImpl.enqueueFlushing. Its
 * output data holds the id of the flushing request it enqueued.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID

private const val TAG = "SchedulingWorker"

internal class SchedulingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Built per worker instance from this worker's context, so every scheduling run uses its own
     * facade over the shared WorkManager.
     */
    private val facade = WorkManagerFacadeImpl(WorkManager.getInstance(appContext))

    private fun buildRequestIdData(workRequestId: UUID): Data =
        Data.Builder()
            .putString(FLUSHING_REQUEST_ID_KEY, workRequestId.toString())
            .build()

    override fun doWork(): Result {
        try {
            val trackerId = TrackerId.create(inputData.getString(TRACKER_ID_KEY)!!)
            val interval: Duration = Duration.ofMillis(inputData.getLong(
                INTERVAL_KEY,
                30000
            ))
            val startImmediately = inputData.getBoolean(START_IMMEDIATELY_KEY, false)
            val lateEvents = inputData.getBoolean(LATE_EVENTS_KEY, false)
            Log.d(
                TAG,
                "SCHEDULE doWork() trackerId=$trackerId, interval=${interval.toMillis()}, " +
                    "startImmediately=$startImmediately, lateEvents=$lateEvents"
            )
            // The start-immediately flag decides the delay and unique-work policy of the flushing
            // request inside the facade.
            val requestId = facade.enqueueFlushing(trackerId, interval, startImmediately, lateEvents)
            return Result.success(buildRequestIdData(requestId))
        } catch (t: Throwable) {
            Log.e("FlushingWorker", t.message, t)
            // Unlike FlushingWorker, a failure here is not retried, so a scheduling run with
            // missing input is dropped.
            return Result.failure()
        }
    }

    companion object {
    }
}
