/*
 * Relays location-provider change broadcasts to a single listener callback. setListener stores the
 * callback and registers the receiver for PROVIDERS_CHANGED_ACTION, and each broadcast then calls
 * the callback with no arguments, ignoring the intent. clearListener unregisters the receiver and
 * resets the callback to a no-op.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log

internal class LocationProvidersMonitor(private val context: Context) : LocationSettingsChangeHandler {
    private var onChange: () -> Unit = {}

    private val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    private val receiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                onChange()
            }
        }

    override fun clearListener() {
        unregisterReceiver(context, receiver)
        // Reset so that a broadcast arriving after clearListener calls nothing.
        onChange = {}
    }

    override fun setListener(function: Function0<*>) {
        // The lambda is wrapped so the stored callback returns Unit whatever the function returns;
        // a later call replaces the previous listener.
        onChange = { function() }
        registerReceiver(context, receiver)
    }

    private fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        Log.d(TAG, "registerReceiver=$receiver", null)
        context.registerReceiver(receiver, filter)
    }

    private fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        try {
            Log.d(TAG, "unregisterSettingsChangeReceiver=${receiver.hashCode()}")
            context.unregisterReceiver(receiver)
        } catch (ignored: Exception) {
            Log.d(TAG, "Already unregistered broadcast receiver")
        }
    }

    companion object {
        private val TAG = LocationProvidersMonitor::class.java.simpleName
    }
}
