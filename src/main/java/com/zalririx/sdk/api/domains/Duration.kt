/*
 * A millisecond-based duration. The default arithmetic reads both operands through toMillis and
 * wraps each new result with ofMillis, so any implementation only needs toMillis.
 */
package com.zalririx.sdk.api.domains

import android.os.SystemClock
import com.zalririx.sdk.internal.domains.DurationRest

public interface Duration : Comparable<Duration> {

    /**
     * For example, -250 ms gives 250 ms, while a zero or positive duration returns the same
     * instance.
     */
    public fun abs(): Duration = if (toMillis() < 0) ofMillis(-toMillis()) else this
    public fun add(other: Duration): Duration = ofMillis(this.toMillis() + other.toMillis())
    public fun subtract(other: Duration): Duration = ofMillis(this.toMillis() - other.toMillis())
    public fun toMillis(): Long

    public companion object {

        private val ZERO: Duration = ofMillis(0)

        @JvmStatic
        public fun between(from: Instant, to: Instant): Duration =
            ofMillis(to.toEpochMilli() - from.toEpochMilli())

        @JvmStatic
        public fun ofMillis(millis: Long): Duration = DurationRest(millis)

        @JvmStatic
        public fun zero(): Duration = ZERO

        /**
         * Uses milliseconds since boot, so changes to the wall clock do not affect it.
         */
        public fun elapsedRealtime(): Duration = ofMillis(SystemClock.elapsedRealtime())
    }
}
