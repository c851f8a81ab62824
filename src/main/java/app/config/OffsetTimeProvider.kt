/*
 * Gives the current time as system time shifted by the stored timeOffset in milliseconds;
 * getCurrentTime converts that same value to a local date-time.
 */
package app.config

import prefs.SharedPrefs
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class OffsetTimeProvider(private val sharedPref: SharedPrefs): TimeProvider {

    override fun getCurrentTime(): LocalDateTime {
        return Instant.ofEpochMilli(getCurrentMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    override fun getCurrentMillis(): Long {
        return System.currentTimeMillis() + sharedPref.timeOffset
    }
}
