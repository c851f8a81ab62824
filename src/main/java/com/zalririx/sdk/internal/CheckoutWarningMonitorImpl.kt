/*
 * Watches activity-recognition events and decides when to raise a checkout warning. schedule
 * registers this object with the activity monitor once, sets the interval and stamps
 * lastNotifiedAt with the current server time. Each onValue call appends the event, drops events
 * older than the warning window, then runs evaluate. evaluate checks a cooldown, a minimum event
 * count, a minimum window age and a 60% foot-or-bicycle ratio, and posts onCheckoutWarning to the
 * main dispatcher through sdkScope. cancel drops the listener and unregisters, so schedule must be
 * called again to resume.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CheckoutWarningMonitorImpl(
    private val serverClock: ServerClock,
    private val activityMonitor: ServiceMarker<ErrorHandler>,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : CheckoutWarningScheduler, ErrorHandler {
    companion object {
        private val TAG = CheckoutWarningMonitorImpl::class.java.simpleName
    }

    /**
     * Guards registration so repeated schedule calls add this object to the activity monitor only
     * once; cancel resets it to allow a new registration.
     */
    private var started: AtomicBoolean = AtomicBoolean(false)
    private var warningInterval = CheckoutWarningScheduler.DURATIONS.defaultDuration
    private var listener: CheckoutWarningListener? = null
    private var lastNotifiedAt: Instant? = null
    private val recentEvents = LinkedList<ActivityEvent>()
    private fun log(msg: String) {
        Log.d(TAG, msg)
    }

    override fun cancel() {
        log("CheckoutWarningMonitorImpl.stop()")

        listener = null

        activityMonitor.removeListener(this)

        started.set(false)
    }

    override fun schedule(
        checkoutWarningInterval: Duration,
        checkoutWarningListener: CheckoutWarningListener
    ) {
        log("CheckoutWarningMonitorImpl.start()")

        if (!started.getAndSet(true)) {
            activityMonitor.addListener(this)
        }

        // A zero or negative interval would make the cooldown check never block, so it falls back
        // to the default duration.
        warningInterval = if (checkoutWarningInterval.toMillis() > 0)
            checkoutWarningInterval
        else
            CheckoutWarningScheduler.DURATIONS.defaultDuration

        listener = checkoutWarningListener

        // Starting the cooldown at schedule time means the first warning cannot fire until one
        // full interval has passed.
        lastNotifiedAt = serverClock.getTimer().time
    }

    override fun onValue(value: Any) {
        // Throws ClassCastException if the monitor delivers anything other than an ActivityEvent.
        val event = value as ActivityEvent
        recentEvents.add(event)
        val activityCount = java.lang.String.format(
            "In Vehicle: %d, On Bicycle: %d, On Foot: %d, Walking: %d, Running: %d, Still: %d, Unknown: %d",
            event.inVehicle,
            event.onBicycle,
            event.onFoot,
            event.walking,
            event.running,
            event.still,
            event.unknown
        )
        log("CheckoutWarningMonitorImpl.onEvent() $activityCount")

        // remove out of the interest window events
        val minTime = serverClock.getTimer().time.subtract(CheckoutWarningScheduler.DURATIONS.warningDuration)
        // Events with a timestamp earlier than now minus warningDuration are dropped, so the list
        // only ever holds the current window.
        recentEvents.removeAll { e -> e.timestamp < minTime }

        evaluate()
    }

    private fun evaluate() {
        var reason: String? = null

        if (lastNotifiedAt != null && lastNotifiedAt!!.add(warningInterval)
                .isAfter(serverClock.getTimer().time)
        ) {
            reason =
                "CheckoutWarningMonitorImpl.evaluate() the app has already sent the checkout warning recently!"
        } else if (recentEvents.size < 4) {
            reason =
                "CheckoutWarningMonitorImpl.evaluate() Minimum record match: the window has to contain at least"
        } else if (!recentEvents.first.timestamp.isBefore(
                serverClock.getTimer().time
                    .subtract(Duration.ofMillis(TimeUnit.MINUTES.toMillis(1)))
            )
        ) {
            reason =
                "CheckoutWarningMonitorImpl.evaluate() Minimum time match: the first motion activity event of the time window has to be older than 1 minute ago."
        } else {
            // Criteria: 60% of activity records show On Foot + Bicycle > 50
            val matches =
                recentEvents.count { (it.onFoot + it.onBicycle) > 50 }
            // Threshold example: 5 events need 3.0, so 3 matches; 7 events need 4.2, so 5 matches
            // are required.
            if (matches >= (recentEvents.size * 0.60f)) {
                log("CheckoutWarningMonitorImpl.evaluate() Notify Listeners")

                // notify
                listener?.let {
                    // The callback runs later on the main thread; evaluate returns before the
                    // listener is called.
                    sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                        it.onCheckoutWarning()
                    }
                }
                // The cooldown restarts even when no listener is set, so a warning that had no
                // receiver still suppresses the next interval.
                lastNotifiedAt = serverClock.getTimer().time
            }

            // we're done, early return.
            return
        }

        log(reason!!)
    }

}
