/*
 * Raises the LocationOutdated warning once the ticker's timer fires after a deadline set twelve
 * minutes past each start() call, and clears that warning on every restart. start() cancels any
 * earlier collecting job and stops the ticker before setting up a new one, so repeated calls leave
 * only one collector. stop() halts both the ticker and the collector.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class OutdatedLocationMonitor(
    private val warningManager: WarningsStore,
    private val ticker: ClockSource2,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(12)

    private var pendingJob: Job? = null

    fun stop() {
        ticker.stop()
        pendingJob?.cancel()
    }

    fun start() {
        pendingJob?.cancel()
        ticker.stop()

        // The deadline is now plus timeoutMillis. For example, a clock reading of 1_000_000 ms
        // gives a deadline of 1_720_000 ms.
        ticker.setTime(Instant.ofEpochMilli(Instant.now().toEpochMilli() + timeoutMillis))
        pendingJob = sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            // The timer flow's first emission is skipped, and only later emissions add the
            // warning.
            ticker.getTimer().drop(1).onEach {
                emitLocationOutdatedWarning()
            }.collect()
        }

        warningManager.removeWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    private fun emitLocationOutdatedWarning() {
        Log.d(OutdatedLocationMonitor::class.java.simpleName, "onLocationOutdated()")
        warningManager.addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }
}
