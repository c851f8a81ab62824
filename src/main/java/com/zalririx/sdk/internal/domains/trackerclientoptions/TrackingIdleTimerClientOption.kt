/*
 * Converts the tracking idle timer option to and from "trackingIdleTimer:<ms>", storing the value
 * as a Duration and writing it back in milliseconds. Parse failures are logged at debug level
 * under TAG and reported as null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import android.annotation.SuppressLint
import android.util.Log
import com.zalririx.sdk.api.domains.Duration

data class TrackingIdleTimerClientOption(val trackingIdleTimer: Duration) : TrackerClientOption(TrackerClientOption.OptionName.TRACKING_IDLE_TIMER) {

    override fun toString(): String {
        return "$optionName:${trackingIdleTimer.toMillis()}"
    }

    companion object {
        const val TAG = "TrackingIdleTimerClientOption"
        const val DEFAULT_TRACKING_IDLE_TIMER = 180000

        @SuppressLint("LongLogTag")
        fun fromString(trackerClientOptionString: String): TrackingIdleTimerClientOption? {
            val split = trackerClientOptionString.split(":", limit = 2)
            if (split.size == 2) {
                try {
                    // The value is read as an Int, so "trackingIdleTimer:180000" gives 180,000 ms;
                    // non-digits or numbers beyond the Int range throw NumberFormatException,
                    // which is logged here before the method returns null.
                    return TrackingIdleTimerClientOption(Duration.ofMillis(split[1].toInt().toLong()))
                }
                catch(e: NumberFormatException) {
                    Log.d(TAG, "Number format exception $e")
                }
            } else {
                // Reached when the text has no colon, so the log shows a one-element list.
                Log.d(TAG, "Failed to parse $split")
            }
            return null
        }
    }
}
