/*
 * Handles uncaught exceptions: on the first one it records a CRASHED life-cycle event stamped with
 * device time, cancels notification 10101, finishes and removes every app task, passes the
 * throwable to the handler it was given, if any, and then ends the process. The last throwable is
 * kept so that the same throwable, or one whose cause is that throwable, arriving again is logged
 * and ignored rather than handled a second time.
 */
package com.zalririx.sdk.internal

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class CrashHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    companion object {
        private const val TAG = "UncaughtHandler"

        private val CRASH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }

    var notification: Notification? = null
    /**
     * Set only by uncaughtException and compared by reference there to spot a reentrant call.
     */
    private var lastThrowable: Throwable? = null

    private fun reportCrash() {
        try {
            // Builds the SDK components from the context to reach the clock, and any failure is
            // caught and logged so the cleanup steps in uncaughtException still run.
            SdkComponentHolder.create(context)
                .clock
                .onLifeCycleEvent(
                    LifeCycleEvent(
                        LifeCycleEvent.LifeCycleState.CRASHED,
                        SourcedInstant(TimeSource.DEVICE_TIME, Instant.now())
                    )
                )
        } catch (e: Throwable) {
            Log.e(TAG, e.message, e)
        }
    }

    fun cancelNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(10101)
    }

    fun finishAppTasks(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appTask in activityManager.appTasks) {
            appTask.finishAndRemoveTask()
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val lastThrowable = lastThrowable
        // For example, if throwable A was handled and a throwable B with cause A arrives, B is
        // logged at info level and the method returns without reporting or exiting.
        if (lastThrowable != null && (ex === lastThrowable || ex.cause === this.lastThrowable)
        ) {
            Log.i(TAG, "Reentrant exception, ignoring", ex)
            return
        } else {
            this.lastThrowable = ex
        }

        Log.e(TAG, "Unhandled exception thrown, app will be killed.", ex)

        reportCrash()
        cancelNotification(context)
        finishAppTasks(context)

        // With no default handler the process still ends through exitProcess below.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex)
        }

        // Runs even if the default handler returns, so the process ends with status 0 in both
        // cases.
        exitProcess(0)
    }
}
