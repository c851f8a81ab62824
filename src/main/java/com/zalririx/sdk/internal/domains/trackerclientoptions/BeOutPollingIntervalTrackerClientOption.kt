/*
 * Tracker client option that holds the polling interval as an Int, with a default taken from the
 * sync interval default.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

data class BeOutPollingIntervalTrackerClientOption(val beOutPollingInterval: Int) :
    TrackerClientOption(TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL) {
    override fun toString(): String {
        return "$optionName:$beOutPollingInterval"
    }

    companion object {
        val DEFAULT_POLL_INTERVAL: Duration =
            SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL

        /**
         * Input without a colon throws on params[1], and non-numeric text fails toInt; both are
         * caught and return null. Extra colons are ignored, so "x:5:9" gives 5.
         */
        fun fromString(trackerClientOptionString: String): BeOutPollingIntervalTrackerClientOption? {
            return try {
                val params = trackerClientOptionString.split(':')
                BeOutPollingIntervalTrackerClientOption(params[1].toInt())
            } catch (ex: Exception) {
                null
            }
        }
    }
}
