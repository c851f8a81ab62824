/*
 * Forwards device idle-mode broadcasts to the collector's listener as data events. The receiver is
 * registered when a listener is set and unregistered when it is cleared. Each broadcast becomes an
 * idle event built from the intent's action.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

class IdleObserver(
  private val context: Context,
  serverClock: ServerClock
) : IdleAnalyticsCollector(serverClock) {

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      Log.d(TAG, "onReceive intentAction=${intent.action}")
      // The safe call drops the event when no listener is set at that moment.
      listener?.onDataEvent(buildIdleEvent(context, "idle", intent.action))
    }
  }


  override fun setListener(listener: DataEventListener) {
    super.setListener(listener)
    val filter = IntentFilter().apply {
      addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
      addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
    }
    context.registerReceiver(receiver, filter)
  }

  override fun clearListener() {
    super.clearListener()
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
    // for example on a clear without an earlier set; that case is only logged.
    try {
      context.unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
      Log.d(TAG, "error unregistering the receiver: " + e.message)
    }
  }

  companion object {
    private const val TAG = "IdleObserver"
  }

}
