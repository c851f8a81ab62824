/*
 * Formats and parses java.time values with DateFormat2 patterns, building a new locale-aware
 * formatter on every call. Null input gives null, and parse failures give null instead of
 * throwing. parseDateTime tries a fixed list of formats in order until one fits. The same-day
 * checks compare only year and day of year.
 */
package datetime

import app.config.TimeProvider
import app.config.fromEpochMillis
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object DateFormatter {

    fun formatDateTime(format: DateFormat2, time: LocalDateTime?): String? {
        return time?.let {
            format.createFormatter().format(time)
        }
    }

    /**
     * A null string returns null without logging; only a non-null string that fails to parse is
     * logged.
     */
    fun parseDate(format: DateFormat2, string: String?): LocalDate? {
       return string?.let {
            try {
                LocalDate.parse(it, format.createFormatter())
            } catch (ex: Exception) {
                // A parse failure is logged and yields null instead of throwing.
                Timber.e(ex)
                null
            }
        }
    }

    // Tries each known format in turn and returns the first successful parse.
    fun parseDateTime(string: String?): LocalDateTime? {
        if (string == null) {
            return null
        }

        // Order decides the match. Input with milliseconds and a trailing Z fails the first
        // pattern and fits the second. The 'Z' patterns match Z only as a literal letter, so a
        // numeric offset such as +02:00 reaches ISO_OFFSET_DATE_TIME, and LocalDateTime keeps the
        // local fields and drops the offset.
        val formatters = listOf(
            DateFormat2.yyyy_MM_dd_T_HH_mm_ss_SSS.createFormatter(),
            DateFormat2.yyyy_MM_dd_T_HH_mm_ss_SSSZ.createFormatter(),
            DateFormat2.yyyy_MM_dd_T_HH_mm_ssZ.createFormatter(),
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            DateTimeFormatter.ISO_LOCAL_DATE_TIME
        )

        // Failures here are swallowed without logging; only the first success is returned.
        for (formatter in formatters) {
            val result = try {
                LocalDateTime.parse(string, formatter)
            } catch (ex: Exception) {
                null
            }

            if (result != null) {
                return result
            }
        }

        return null
    }

    fun formatTimestamp(timestamp: Long): String {
        // The output has seconds precision with no milliseconds or zone.
        return DateFormat2.yyyy_MM_dd_T_HH_mm_ss.createFormatter().format(fromEpochMillis(timestamp))
    }

    fun currentTime(): Long = System.currentTimeMillis()


    fun formatTime(localDateTime: LocalDateTime): String {
        return localDateTime.format(DateFormat2.HH_mm.createFormatter())
    }


    /**
     * Time of day is ignored; only the year and day of year of the current server time are
     * compared.
     */
    fun isSameDayAsServer(date: LocalDate, serverTime: TimeProvider): Boolean {
        val localServer = serverTime.getCurrentTime()
        return localServer.year == date.year && localServer.dayOfYear == date.dayOfYear
    }

    /**
     * A null on either side counts as different days.
     */
    fun isSameDay(a: LocalDateTime?, b: LocalDateTime?): Boolean {
        if (a == null || b == null) {
            return false
        }

        return a.dayOfYear == b.dayOfYear && a.year == b.year
    }
}
