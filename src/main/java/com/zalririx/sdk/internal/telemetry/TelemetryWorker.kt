/*
 * Runs as a WorkManager coroutine job that flushes telemetry events up to a given instant. It
 * gives up once the attempt count exceeds the maxretries input, which defaults to 5. It also fails
 * when upTo is missing, zero or not convertible to an Instant. Otherwise it builds the SDK
 * component and calls flush on its settings. A Right result finishes the work; a Left asks
 * WorkManager to retry.
 */
package com.zalririx.sdk.internal.telemetry

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Instant
import arrow.core.Either
import com.zalririx.sdk.internal.SdkComponentHolder

class TelemetryWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    private val tag = "TelemetryWorker"
    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with the default of 5, attempts 0 through 5 reach the
        // flush, and the run with count 6 fails without flushing.
        if (runAttemptCount > inputData.getInt("maxretries", 5)) {
            Log.d(tag, "Max retries reached, cancelling")
            return Result.failure()
        }
        // getLong returns the default 0 for an absent key, so a stored 0 and a missing key both
        // end here as failure.
        val upTo = inputData.getLong("upTo", 0).takeIf { it != 0L } ?: run {
            // missing input
            Log.d(tag, "No upTo value found")
            return Result.failure()
        }

        // A null from ofEpochMilli also ends the work as failure.
        val instantUpTo = Instant.ofEpochMilli(upTo) ?: run {
            // invalid input
            Log.d(tag, "No upTo value found")
            return Result.failure()
        }

        val sdkComponent = SdkComponentHolder.create(applicationContext)
        val telemetryFlusher = sdkComponent.settings
        Log.d(tag, "Flushing events")
        val result = telemetryFlusher.flush(instantUpTo).let {
            when (it) {
                is Either.Right -> {
                    Result.success()
                }

                is Either.Left -> {
                    Result.retry()
                }
            }
        }
        return result
    }
}
