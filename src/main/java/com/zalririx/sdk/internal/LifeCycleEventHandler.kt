/*
 * Turns lifecycle events into position-monitoring start and stop calls. ACTIVATED checks the
 * loaded stations first and then starts the monitor. PASSIVATED stops it only for certain journey
 * state codes. Every other state is ignored.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

internal class LifeCycleEventHandler(
    private val positionMonitor: PositionMonitor,
    private val journeyStateManager: JourneyStateManager
) : DataStore {

    /**
     * The cast throws if the value is null or not a LifeCycleEvent.
     */
    override fun onValue(value: Any?) {
        onLifeCycleEvent(value as LifeCycleEvent)
    }

    fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleEvent.LifeCycleState.ACTIVATED -> {
                journeyStateManager.checkStationsLoaded()

                // start monitoring the position
                positionMonitor.start()
            }
            LifeCycleEvent.LifeCycleState.PASSIVATED -> {
                stopMonitoringIfJourneyActive()
            }
            else -> {}
        }
    }

    private fun stopMonitoringIfJourneyActive() {
        when (journeyStateManager.state.value) {
            // For any other state value, the monitor keeps running after passivation.
            2, 3, 17, 19 -> positionMonitor.stop()
            else -> {}
        }
    }
}
