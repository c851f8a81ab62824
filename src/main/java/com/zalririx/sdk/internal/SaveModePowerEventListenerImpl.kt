/*
 * Turns power events into the PowerSavingEnabled warning: it adds the warning when saving mode is
 * on and removes it when saving mode is off. It acts only when the mode differs from the last
 * event seen, so repeated events with the same mode leave the warnings alone.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class SaveModePowerEventListenerImpl(
    private val warningManager: WarningsStore
) : CommandListener {

    /**
     * Null until the first event arrives, so the first event always applies its mode.
     */
    var lastPowerEvent: PowerEvent? = null
        private set

    fun onPowerEvent(event: PowerEvent) {
        Log.d(TAG, "SaveModePowerEventListener.onEvent: $event")

        val powerEvent = lastPowerEvent
        if (powerEvent != null && event.savingMode == powerEvent.savingMode) {
            Log.d(TAG, "SaveModePowerEventListener.nothing to do here")
        } else {
            Log.d(TAG, "SaveModePowerEventListener.lastPowerEvent.savingMode != newEvent.savingMode")
            applySavingMode(event.savingMode)
        }

        // Stored even when the mode is unchanged, so this always holds the latest event.
        lastPowerEvent = event
    }

    override fun onValue(value: Any) {
        // Expects a PowerEvent, and any other value fails the cast with an exception.
        onPowerEvent((value as PowerEvent))
    }

    private fun applySavingMode(savingMode: Boolean) {
        setOf(JourneyTracking.Warning.PowerSavingEnabled).also {
            if (savingMode) {
                warningManager.addWarnings(it)
            } else {
                warningManager.removeWarnings(it)
            }
        }
    }

    companion object {
        private const val TAG = "JourneyTracking#SaveModePowerEventListenerImpl"
    }
}
