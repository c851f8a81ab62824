/*
 * Implements ClockSource2 with system time for now and elapsed time, and with WorkManager for
 * scheduled work. setTime enqueues one unique TickerWorker job under workTag, replacing any
 * pending one, and stop cancels it. reset pushes a tick into the shared flow that getTimer
 * exposes; with no replay and one buffered tick, subscribers see only ticks emitted after they
 * subscribe.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.TimeUnit

internal class WorkerTickerImpl(
    private val workManager: WorkManager,
    private val workTag: String,
    private val diagnostics: (String) -> Unit,
) : ClockSource2 {
    private val tickFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun reset() {
        tickFlow.tryEmit(Unit)
    }

    override fun now(): Instant = Instant.now()

    override fun getElapsedMillis(): Long =
        SystemClock.elapsedRealtime()

    override fun setTime(instant: Instant) {
        // The delay runs from now to the target in milliseconds, e.g. a target 5,000 ms ahead
        // gives 5000; a target in the past gives a negative value.
        val initialDelay = Instant.now().durationTo(instant).toMillis()
        Log.d(TAG, "starting timer ${workTag}. Initial delay: $initialDelay")
        diagnostics("starting timer")
        // REPLACE means a second setTime moves the single pending job instead of adding another.
        workManager.enqueueUniqueWork(
            workTag,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(TickerWorker::class.java)
                .addTag(workTag)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build(),
        )
    }

    override fun stop() {
        Log.d(TAG, "stopping timer ${workTag}")
        diagnostics("stopping timer")
        workManager.cancelUniqueWork(workTag)
    }

    override fun getTimer(): SharedFlow<Unit> =
        tickFlow.asSharedFlow()

    companion object {
        private const val TAG = "WorkerTickerImpl"
    }
}
