/*
 * Holds a ticket's validity flags and exposes three of them read-only. formatValidFromDateTime
 * gives the valid-from time as text only for tickets valid in the future; the time of day is
 * included only when validFromToday is set, otherwise just the date.
 */
package at.talrerix.ts.features.deviceTickets

import datetime.DateFormat2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class PritaLiaNotifications(
    private val expired: Boolean,
    private val validInFuture: Boolean,
    private val freshOrder: Boolean,
    private val validFromToday: Boolean,
    private val validFromDateTime: LocalDateTime?,
    val freshOrderMinutes: Long
) {
    val isExpired: Boolean
        get() = expired

    val isFreshOrder: Boolean
        get() = freshOrder

    val isValidInFuture: Boolean
        get() = validInFuture

    fun formatValidFromDateTime(): String? {
        // Expects validFromDateTime to be non-null whenever validInFuture is true, because the
        // formatter is given it directly.
        return if (validInFuture) {
            getDateTimeFormatter().format(validFromDateTime)
        } else {
            null
        }
    }

    private fun getDateTimeFormatter(): DateTimeFormatter {
        val format = if (validFromToday) {
            DateFormat2.EEE_dd_MM_yyyy_HH_mm
        } else {
            DateFormat2.EEE_dd_MM_yyyy
        }
        return format.createFormatter()
    }
}
