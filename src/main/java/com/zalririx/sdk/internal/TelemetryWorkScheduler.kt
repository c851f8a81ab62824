/*
 * Schedules the telemetry worker as one unique periodic WorkManager job named "telemetry", which
 * runs every 5 minutes while a network is connected. The job is cancelled by the same name.
 * Enqueueing again replaces the existing job, so the most recent end time applies.
 */
package com.zalririx.sdk.internal

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.telemetry.TelemetryWorker
import java.util.concurrent.TimeUnit

class TelemetryWorkScheduler(
    private val workManager: WorkManager
) {

    suspend fun enqueueTelemetry(until: Instant) {
        val tag = "telemetry"
        // The worker gets the end instant as epoch millis under "upTo" and a retry limit of 5
        // under "maxretries". Failed runs back off exponentially, starting at 30 seconds.
        val pendingTasks = PeriodicWorkRequest.Builder(
            TelemetryWorker::class.java,
            TELEMETRY_PERIOD_MINUTES,
            TimeUnit.MINUTES
        ).addTag(tag).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        ).setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            30, TimeUnit.SECONDS
        ).setInputData(
            workDataOf(
                "upTo" to until.toEpochMilli(),
                "maxretries" to 5
            )
        ).build()
        Log.d("TelemetryWorkmanager", "Enqueuing work request")
        // REPLACE cancels the existing job with this name and schedules the new request in its
        // place.
        workManager.enqueueUniquePeriodicWork(
            tag,
            ExistingPeriodicWorkPolicy.REPLACE,
            pendingTasks
        )
    }

    suspend fun cancelTelemetry() {
        // Must match the unique work name used in enqueueTelemetry, or the job would not be found.
        val tag = "telemetry"
        Log.d("TelemetryWorkmanager", "Cancelling work request")
        workManager.cancelUniqueWork(tag)
    }

    companion object {
        private const val TELEMETRY_PERIOD_MINUTES = 5L
    }
}
