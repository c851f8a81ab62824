/*
 * Handles a scheduled WorkManager job. Each run builds the SDK component from the app context,
 * uses the worker's tags to pick which component object to reset, and logs before and after the
 * reset.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zalririx.sdk.internal.SdkComponentHolder

internal class TickerWorker(appContext: Context, workerParams: WorkerParameters) : Worker(
    appContext,
    workerParams
) {

    private val context = appContext

    override fun doWork(): Result {
        val appComponent = SdkComponentHolder.create(context)
        // TIMER_WORK_TAG is checked first, so a worker carrying both tags resets tokenStore, and
        // its log lines also go to beOutSessionListener.onError. A worker with neither tag
        // succeeds without resetting anything.
        val (ticker, logger) = when {
            tags.contains("TIMER_WORK_TAG") ->
                appComponent.tokenStore to { message: String ->
                    appComponent.beOutSessionListener.onError(message)
                    Log.d("WorkerTickerImpl", message)
                }
            tags.contains("TRACKING_IDLE_TIMER_WORK_TAG") ->
                appComponent.tokens to { message: String -> Log.d("WorkerTickerImpl", message) }
            else -> return Result.success()
        }
        logger("executing timer")
        ticker.reset()
        logger("executed timer")
        return Result.success()
    }
}
