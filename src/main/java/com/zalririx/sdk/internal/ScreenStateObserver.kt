/*
 * Turns screen-on and screen-off broadcasts into idle analytics events. Setting a listener
 * registers the receiver for both actions, and clearing it unregisters the receiver. Each
 * broadcast sends a "screen" event carrying the action to the current listener.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

internal class ScreenStateObserver(
    private val context: Context,
    serverClock: ServerClock
) : IdleAnalyticsCollector(serverClock) {

    override fun setListener(listener: DataEventListener) {
        super.setListener(listener)
        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        context.registerReceiver(
            screenReceiver,
            screenFilter
        )
    }

    override fun clearListener() {
        super.clearListener()
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // clearing before any setListener only logs a message.
            context.unregisterReceiver(screenReceiver)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "error unregistering the receiver: ${e.message}")
        }
    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive intentAction=${intent.action}")
            // The context used here is the one Android passes to onReceive, not the one given to
            // the constructor.
            listener?.onDataEvent(
                buildIdleEvent(
                    context,
                    "screen",
                    intent.action // screen on / off
                )
            )
        }
    }

    companion object {
        private const val TAG = "ScreenStateObserver"
    }
}
