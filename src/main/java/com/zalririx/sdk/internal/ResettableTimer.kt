/*
 * Provides a one-shot, restartable alarm. Each instance registers its own not-exported broadcast
 * receiver under a randomly suffixed action. reset cancels any pending alarm and schedules a new
 * one intervalMillis after the current wall-clock time, and when that broadcast arrives the
 * receiver calls the supplied callback. setIntervalMillis must be given a positive value before
 * reset, and stop cancels the alarm and unregisters the receiver.
 */
package com.zalririx.sdk.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

class ResettableTimer(
    private val context: Context,
    private val name: String,
    private val callback: TimerCallback
) {
    /**
     * The random suffix keeps the action, and with it the PendingIntent and the receiver filter,
     * separate between timer instances.
     */
    private val intentAction: String = "com.example.broadcast.RESETTABLE_TIMER${Random().nextLong()}"

    private var receiver: TimerBroadcastReceiver? = null
    private var pendingIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null
    /**
     * A value of -1 means unset; scheduleAlarm rejects any value of zero or below.
     */
    private var intervalMillis: Long = -1

    private val armed = AtomicBoolean(false) // guards against unregistering the receiver twice


    init {
        val receiver = TimerBroadcastReceiver()
        this.receiver = receiver
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(intentAction),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        armed.set(true)
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction")
    }


    fun setIntervalMillis(interval: Long) {
        intervalMillis = interval
    }

    fun reset() {
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction.resetTimer()")
        cancelAlarm()
        scheduleAlarm()
    }

    fun stop() {
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction.stop()")
        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }

        receiver?.let {
            // compareAndSet flips armed only once, so a second stop skips unregisterReceiver; the
            // catch covers a receiver that the system no longer holds.
            if (armed.compareAndSet(true, false)) {
                try {
                    context.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    Log.d(TAG, "Already unregistered")
                }
            }
            receiver = null
        }
    }

    private fun cancelAlarm() {
        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }
    }

    private fun scheduleAlarm() {
        // error throws IllegalStateException, so calling reset before setIntervalMillis fails
        // after the old alarm has already been cancelled.
        if (intervalMillis <= 0) {
            error("A position interval must be set")
        }

        if (alarmManager == null)
            alarmManager = context.getSystemService(
                Context.ALARM_SERVICE
            ) as AlarmManager

        val intent = Intent(intentAction)

        // Request code 0 is enough because the action is unique per instance; FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent rather than creating another.
        val pI = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // RTC counts in wall-clock time and does not wake the device, and set may fire inexactly;
        // with intervalMillis 30000 the alarm is due about 30 s from now.
        val triggerAt = Calendar.getInstance().timeInMillis + intervalMillis

        alarmManager?.set(AlarmManager.RTC, triggerAt, pI)
        pendingIntent = pI
    }

    private inner class TimerBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callback.onTimerFired()
        }

        override fun toString(): String {
            return "TimerBroadcastReceiver"
        }
    }

    fun interface TimerCallback {
        fun onTimerFired()
    }

    companion object {
        private val TAG = ResettableTimer::class.java.simpleName
    }
}
