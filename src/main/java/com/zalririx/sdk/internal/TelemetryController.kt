/*
 * Routes telemetry: single events are recorded through the event sink, while batch submission is
 * scheduled through the work scheduler with a timestamp. Construction registers a lifecycle
 * listener, so activation schedules a submission for the current instant. Passivation cancels
 * scheduled telemetry unless isTracking reports tracking in progress.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TelemetryController(
    private val telemetrySqliteAdapter: TelemetryEventSink,
    private val telemetryWorkmanager: TelemetryWorkScheduler,
    private val lifeCycleMonitor: LifeCycleMonitor,
    var isTracking: () -> Boolean,
    private val sdkScope: CoroutineScope,
) : EventSubmitter {

    init {
        registerLifeCycleListener()
    }

    override suspend fun submitEvents(instant: Instant) {
        telemetryWorkmanager.enqueueTelemetry(instant)
    }

    override suspend fun submitEvent(event: TelemetryEvent) {
        telemetrySqliteAdapter.recordEvent(
            event,
        )
    }

    private fun registerLifeCycleListener() {
        // Casts every lifecycle event to LifeCycleEvent; an event of any other type would throw
        // ClassCastException.
        lifeCycleMonitor.addListener { onLifeCycleEvent(it as LifeCycleEvent) }
    }

    private fun onLifeCycleEvent(lifeCycleEvent: LifeCycleEvent) {
        when (lifeCycleEvent.lifeCycleState) {
            LifeCycleEvent.LifeCycleState.ACTIVATED -> {
                sdkScope.launch {
                    val instant = Instant.now()
                    submitEvents(instant)
                }
            }
            LifeCycleEvent.LifeCycleState.PASSIVATED -> {
                // Read at the moment of passivation; because isTracking is a var, a replaced
                // lambda applies to later events.
                val isTracking = isTracking()
                if (!isTracking) {
                    sdkScope.launch {
                        telemetryWorkmanager.cancelTelemetry()
                    }
                }
            }
            else -> { // Do nothing.
            }
        }
    }
}
