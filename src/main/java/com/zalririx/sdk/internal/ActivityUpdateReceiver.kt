/*
 * Bridges activity recognition updates to a set of ErrorHandler listeners. The first listener
 * added registers this receiver for a package-local broadcast and asks ActivityRecognitionClient
 * to deliver updates to a PendingIntent with that same action; removing the last listener undoes
 * both. Each broadcast becomes one ActivityEvent, shifted by serverClock.timeout, and is handed to
 * a copy of the listener list. When the request or removal task fails, the error goes to every
 * listener through onError.
 */
package com.zalririx.sdk.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult

internal class ActivityUpdateReceiver(
    private val context: Context,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val serverClock: ServerClock,
    private val activityPermissionChecker: ActivityPermissionChecker
) :
    BroadcastReceiver(),
    ServiceMarker<ErrorHandler> {

    override val type: ComponentType = ComponentType.ACTIVITY

    /**
     * The list going from empty to one entry, or back to empty, is what starts or stops updates,
     * so every change to it synchronizes on the list.
     */
    private val listeners = mutableListOf<ErrorHandler>()

    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
        // Updates are only torn down while activity permission is still granted; otherwise this
        // step is skipped.
        if (hasPermission()) {
            stopUpdates()
        }
    }

    override fun addListener(activityListener: ErrorHandler) {
        if (!hasPermission()) {
            Log.w(TAG, "Activity permission not granted, will abort.")
            return
        }
        synchronized(listeners) {
            // Duplicates are ignored, so a listener counts once and a repeated add never restarts
            // updates.
            if (!listeners.contains(activityListener)) {
                listeners.add(activityListener)
                if (listeners.size == 1) {
                    startUpdates()
                }
            }
        }
    }

    override fun removeListener(activityListener: ErrorHandler) {
        Log.d(
            TAG,
            "unregister() activityListener=${activityListener.hashCode()} containing ${listeners.size} elements"
        )

        synchronized(listeners) {
            // Removing from an empty list never triggers stopUpdates again, and removing an
            // unknown listener from a non-empty list changes nothing.
            if (listeners.isNotEmpty()) {
                listeners.remove(activityListener)
                if (listeners.isEmpty()) {
                    stopUpdates()
                }
            }
        }
    }

    fun notifyError(e: Exception) {
        // Iterates a copy, so a listener that adds or removes listeners inside onError cannot
        // disturb the loop.
        val listeners = ArrayList(listeners)
        listeners.forEach { listener -> listener.onError(e) }
    }

    private fun hasPermission(): Boolean {
        return activityPermissionChecker.hasActivityPermission()
    }

    /**
     * The fixed action and request code 0 make every call resolve to the same PendingIntent, so
     * the removal in stopUpdates matches the intent that startUpdates registered. The mutable flag
     * lets Play services attach the result extras.
     */
    fun createPendingIntent(): PendingIntent {
        val intent = Intent("com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES")
        intent.setPackage(context.packageName)
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )
    }

    fun stopUpdates() {
        // unregisterReceiver throws when this receiver is not registered; catching it lets
        // stopUpdates run more than once.
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.d(TAG, "Already unregistered")
        }

        val task = activityRecognitionClient.removeActivityUpdates(createPendingIntent())
        task.addOnSuccessListener { Log.i(TAG, "Activity Updates Removed") }
        task.addOnFailureListener { e ->
            Log.e(TAG, "Failed to disable activity recognition", e)
            notifyError(e)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val result = ActivityRecognitionResult.extractResult(intent)
        // extractResult yields null for intents that carry no recognition result; those broadcasts
        // are only logged.
        if (result != null && result.probableActivities != null) {
            val activities = result.probableActivities
            Log.i(TAG, "activities detected")
            val instant = Instant.ofEpochMilli(result.time).add(serverClock.timeout)
            val event = ActivityEvent(
                TrackingEventSource.APP,
                SourcedInstant(TimeSource.OFFSET_SERVER_CLOCK, instant)
            )
            // All probable activities go into one event, not one event per activity.
            activities.forEach {
                event.setActivity(it)
            }
            val listeners = ArrayList(listeners)
            listeners.forEach { listener ->
                listener.onValue(event)
            }
        } else {
            Log.i(TAG, "got broadcast but NO activities detected")
        }
    }

    fun startUpdates() {
        val filter = IntentFilter("com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES")
        // The receiver is registered before updates are requested, and it is not exported, so
        // other apps cannot send it this action.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // 5000 is the detection interval in milliseconds.
        val task = activityRecognitionClient.requestActivityUpdates(5000, createPendingIntent())
        task.addOnSuccessListener { Log.i(TAG, "Activity Updates Enabled") }
        task.addOnFailureListener { e ->
            Log.e(TAG, "Updates Not Enabled", e)
            notifyError(e)
        }
    }

    companion object {
        internal val TAG = ActivityUpdateReceiver::class.java.simpleName
    }

}
