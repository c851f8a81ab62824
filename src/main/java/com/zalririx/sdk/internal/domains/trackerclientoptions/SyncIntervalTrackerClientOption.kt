/*
 * Converts the sync interval option to and from the text "syncInterval:<int>", keeping the number
 * as a bare Int with no unit attached.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

data class SyncIntervalTrackerClientOption(val syncInterval: Int) : TrackerClientOption(TrackerClientOption.OptionName.SYNC_INTERVAL) {
    override fun toString(): String {
        return "$optionName:$syncInterval"
    }

    companion object {
        /**
         * Mutable shared default of 30 seconds, that is 30,000 ms, held apart from any parsed
         * option value.
         */
        var DEFAULT_SYNC_INTERVAL: Duration = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))

        fun fromString(trackerClientOptionString: String): SyncIntervalTrackerClientOption? {
            try {
                // Example: "syncInterval:45" gives 45; text with no colon gives null, and a
                // non-integer value such as "syncInterval:4.5" throws in toInt and the catch turns
                // it into null.
                val split = trackerClientOptionString.split(':', limit = 2)
                if (split.size == 2) {
                    return SyncIntervalTrackerClientOption(split[1].toInt())
                }
            } catch (e: Exception) {
                // Malformed value: fall through and return null.
            }
            return null
        }
    }
}
