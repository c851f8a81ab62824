/*
 * Tracker client option for the heartbeat interval, written as the option name, a colon, then
 * milliseconds, with a default of 30 seconds.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

data class HeartbeatIntervalClientOption(val heartbeatInterval: Duration) :
    TrackerClientOption(TrackerClientOption.OptionName.HEARTBEAT_INTERVAL) {

    override fun toString(): String {
        return "$optionName:${heartbeatInterval.toMillis()}"
    }

    companion object {
        val defaultInterval = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))

        fun fromString(trackerClientOptionString: String): HeartbeatIntervalClientOption? {
            // The regex split with limit 2 keeps everything after the first colon, so "x:30000"
            // gives 30000 ms. Text with no colon, or a value that is not a number, returns null.
            val params = trackerClientOptionString.split(":".toRegex(), 2).toTypedArray()
            return if (params.size == 2) {
                try {
                    HeartbeatIntervalClientOption(Duration.ofMillis(params[1].toInt().toLong()))
                } catch (ex: NumberFormatException) {
                    null
                }
            } else {
                null
            }
        }
    }
}
