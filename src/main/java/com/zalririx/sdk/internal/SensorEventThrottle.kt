package com.zalririx.sdk.internal

import android.hardware.SensorEvent

class SensorEventThrottle(eventsPerSecond: Int) {
    /**
     * For example, 50 events per second gives 20_000_000 ns. An eventsPerSecond of zero throws
     * ArithmeticException.
     */
    private val minIntervalNanos: Long = 1_000_000_000L / eventsPerSecond
    /**
     * Starting at 0 accepts the first event whose timestamp is at least one interval.
     */
    private var lastTimestamp: Long = 0

    /**
     * Returns the event if at least [minIntervalNanos] have passed since the last accepted event timestamp, otherwise null.
     * @param event the next sensor event
     */
    fun throttle(event: SensorEvent): SensorEvent? {
        if (event.timestamp - lastTimestamp >= minIntervalNanos) {
            lastTimestamp = event.timestamp
            return event
        }

        return null
    }
}
