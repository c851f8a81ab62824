/*
 * Turns battery intents into PowerEvents and fans them out to registered listeners. Each
 * PowerEvent holds the charge fraction, plugged state, power-save mode and server time. Adding the
 * first listener registers the battery broadcast receiver through PowerSaveChecker, and removing
 * the last one unregisters it and forgets lastEvent. dispatchEvent drops an event equal to the
 * previous one. publishCurrentState reads the sticky battery intent and delivers it past that
 * filter.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventSource(
    private val context: Context,
    private val serverClock: ServerClock,
) : PowerMonitor() {

    private var lastEvent: PowerEvent? = null
    private val receiverRegistrar: PowerSaveChecker =
        PowerSaveChecker(context)

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBatteryIntent(intent)
        }
    }
    private val listeners = ArrayList<CommandListener>()

    fun parseIntent(intent: Intent): PowerEvent {
        val powerSaveMode = receiverRegistrar.isPowerSaveMode()
        // An intent without a level extra is replaced by the sticky ACTION_BATTERY_CHANGED intent,
        // which is read by registering a null receiver. If that returns null, the original intent
        // is kept.
        val battery = if (intent.hasExtra(BatteryManager.EXTRA_LEVEL)) intent
        else context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: intent
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0

        // Example: level 45 and scale 100 give 0.45. When both extras are absent they default to
        // -1 and -1, giving 1.0. Any nonzero EXTRA_PLUGGED value counts as plugged.
        return PowerEvent(level / scale.toFloat(), plugged, powerSaveMode, serverClock.getTimer())
    }

    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
        // Clearing lastEvent lets the first event after listeners return be delivered even if it
        // equals the old one.
        lastEvent = null
        receiverRegistrar.unregisterReceiver(broadcastReceiver)
    }

    fun dispatchEvent(powerEvent: PowerEvent) {
        Log.d(TAG, "PowerEvent: $powerEvent")
        synchronized(listeners) {
            // Deduplication uses PowerEvent equality, so an event equal to the last delivered one
            // reaches no listener.
            if (powerEvent != lastEvent) {
                lastEvent = powerEvent
                listeners.forEach { it.onValue(powerEvent) }
            }
        }
    }

    fun onBatteryIntent(intent: Intent) {
        dispatchEvent(parseIntent(intent))
    }

    override fun addListener(listener: CommandListener) {
        Log.d(TAG, "register() PowerEventListener=${listener.hashCode()}")
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                // The receiver is registered only when the list goes from empty to one listener; a
                // duplicate listener is ignored.
                if (listeners.size == 1) {
                    receiverRegistrar.registerReceiver(broadcastReceiver)
                }
            }
        }
    }

    // event emitted without any filters
    fun dispatchUnconditionally(powerEvent: PowerEvent) {
        Log.d(TAG, "Unconditional PowerEvent: $powerEvent")
        // This does not update lastEvent, so an identical dispatchEvent that follows is still
        // delivered.
        listeners.forEach { it.onValue(powerEvent) }
    }

    override fun removeListener(listener: CommandListener) {
        Log.d(
            TAG,
            "unregister() PowerEventListener=${listener.hashCode()}, containing ${listeners.size} elements"
        )
        synchronized(listeners) {
            // Removing a listener that is not in the list changes nothing, but an empty list still
            // leads to unregistering.
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                lastEvent = null
                receiverRegistrar.unregisterReceiver(broadcastReceiver)
            }
        }
    }

    override fun publishCurrentState() {
        // With a null receiver this only returns the current sticky battery intent, or null if
        // there is none, and registers nothing.
        val batteryStatus = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        batteryStatus?.let {
            dispatchUnconditionally(parseIntent(it))
        }
    }

    companion object {
        private val TAG: String = PowerEventSource::class.java.simpleName
    }
}
