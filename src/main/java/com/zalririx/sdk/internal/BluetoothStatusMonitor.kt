/*
 * Tracks whether the Bluetooth adapter is on or off and pushes BluetoothStatusEvent values to
 * LocalStore listeners. Adding the first listener registers this object as a receiver for adapter
 * state broadcasts. Removing the last listener, or calling stop, unregisters it and drops the
 * cached event. Each ON or OFF broadcast runs refreshStatus, which notifies listeners only when
 * the new event differs from the last one sent.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent

internal class BluetoothStatusMonitor(
    private val context: Context,
    private val serverClock: ServerClock
) : BroadcastReceiver(), BackgroundService<LocalStore> {

    override val type: ComponentType = ComponentType.BLUETOOTH_STATUS

    private val listeners = HashSet<LocalStore>()

    private var lastEvent: BluetoothStatusEvent? = null

    companion object {
        private val TAG = BackgroundService::class.simpleName
    }

    override fun addListener(listener: LocalStore) {
        // The cached event is replayed before the listener joins the set, so a late subscriber
        // sees the current state without waiting for a broadcast.
        lastEvent?.let(listener::onValue)
        synchronized(listeners) {
            listeners.add(listener)
            if (listeners.size == 1) {
                val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                context.registerReceiver(this, intentFilter)
            }
        }
    }

    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
        lastEvent = null
        unregisterReceiver()
    }

    override fun removeListener(listener: LocalStore) {
        synchronized(listeners) {
            if (listeners.isNotEmpty()) {
                listeners.remove(listener)
                if (listeners.isEmpty()) {
                    lastEvent = null
                    unregisterReceiver()
                }
            }
        }
    }

    private fun unregisterReceiver() {
        try {
            context.unregisterReceiver(this)
        } catch (ex: IllegalArgumentException) {
            Log.d(TAG, "unable to unregister receiver - exception ignored")
        }
    }

    override fun refreshStatus() {
        with(
            BluetoothStatusEvent.of(
                context,
                serverClock.timer
            )
        ) {
            if (this != lastEvent) {
                lastEvent = this
                synchronized(listeners) {
                    // Listeners are copied under the lock and called outside it, so a callback can
                    // add or remove listeners without a ConcurrentModificationException.
                    listeners.toList()
                }.forEach { listener ->
                    listener.onValue(this)
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val state =
            intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

        // Transitional TURNING_ON and TURNING_OFF states are ignored, and so is a null intent,
        // which yields a null state.
        if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
            this.refreshStatus()
        }
    }
}
