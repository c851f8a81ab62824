/*
 * Drives CheckoutWarningMonitorImpl by hand and counts calls to its CheckoutWarningListener. The
 * clock reads its time from the nowMillis field, the activity monitor only records listeners, and
 * every dispatcher is Unconfined. So each onValue runs to completion on the test thread before the
 * next line, and the test feeds ActivityEvents straight into onValue with timestamps it picks.
 */
package com.zalririx.sdk.internal

import com.google.android.gms.location.DetectedActivity
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutWarningMonitorImplTest {

    /**
     * Current time for the clock. The test moves it forward by assignment.
     */
    private var nowMillis = 1_000_000L
    private val minute = 60_000L

    /**
     * getTimer and isBefore both read nowMillis. The server time is reported as not known.
     */
    private val clock = object : ServerClock {
        override fun createTimer(customTimeout: Duration) = timer
        override fun reset() {}
        override fun isServerTimeKnown() = false
        override fun isBefore(instant: Instant) = Instant.ofEpochMilli(nowMillis).isBefore(instant)
        override fun getTimer() = SourcedInstant(TimeSource.SERVER_CLOCK, Instant.ofEpochMilli(nowMillis))
        override fun getTimeout() = ServerClock.DEFAULTS.defaultTimeout
    }

    private val listeners = mutableListOf<ErrorHandler>()
    /**
     * Keeps the listeners the monitor adds and removes, so the test can see attach and detach.
     */
    private val activityMonitor = object : ServiceMarker<ErrorHandler> {
        override val type = ComponentType.ACTIVITY
        override fun addListener(listener: ErrorHandler) { listeners.add(listener) }
        override fun removeListener(listener: ErrorHandler) { listeners.remove(listener) }
        override fun stop() {}
    }

    /**
     * Unconfined everywhere: launched work starts at once on the calling thread.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun mainDispatcher() = Dispatchers.Unconfined
        override fun ioDispatcher() = Dispatchers.Unconfined
        override fun defaultDispatcher() = Dispatchers.Unconfined
    }

    /**
     * An event stamped at the given millis, of the given activity type, with confidence 80.
     */
    private fun activity(at: Long, type: Int) =
        ActivityEvent(TrackingEventSource.APP, SourcedInstant(TimeSource.SERVER_CLOCK, Instant.ofEpochMilli(at)))
            .apply { setActivity(DetectedActivity(type, 80)) }

    // On foot in 60% of at least 4 events spanning over a minute warns once; within the interval
    // it does not warn again, and cancel detaches from the activity monitor.
    @Test
    fun onFootActivityWarnsOncePerIntervalAndCancelDetaches() {
        val start = nowMillis
        var warnings = 0
        // With start = 1,000,000 ms, every event below is placed in minutes after start.
        val monitor = CheckoutWarningMonitorImpl(clock, activityMonitor, CoroutineScope(Dispatchers.Unconfined), dispatchers)
        // Two-minute interval. The listener only counts warnings.
        monitor.schedule(Duration.ofMillis(2 * minute), object : CheckoutWarningListener {
            override fun onCheckoutWarning() { warnings++ }
        })
        // schedule registered the monitor itself as the only activity listener.
        assertEquals(listOf<ErrorHandler>(monitor), listeners)

        // The clock moves to start + 3 min before any event, so every event stamp lies at or
        // before now.
        nowMillis = start + 3 * minute
        monitor.onValue(activity(start + minute, DetectedActivity.STILL))
        // On-foot events at start + 2 min and start + 2.5 min. With the still event at start + 1
        // min that makes three events, two on foot, one short of the four needed.
        listOf(2, 3).forEach { monitor.onValue(activity(start + it * minute / 2 + minute, DetectedActivity.ON_FOOT)) }
        assertEquals(0, warnings)
        // The fourth event at start + 3 min: four events over two minutes, three on foot (75%), so
        // the first warning.
        monitor.onValue(activity(nowMillis, DetectedActivity.ON_FOOT))
        assertEquals(1, warnings)

        // At start + 4 min, one minute after the warning and inside the two-minute interval,
        // another on-foot event leaves the count at 1.
        nowMillis += minute
        monitor.onValue(activity(nowMillis, DetectedActivity.ON_FOOT))
        assertEquals(1, warnings)

        // cancel removes the monitor from the activity monitor's listeners.
        monitor.cancel()
        assertTrue(listeners.isEmpty())
    }
}
