/*
 * Builds a calendar-insert intent for a travel connection, prefilled with a title, start and end
 * times and a localized description, and launches it. formatDateLabel supplies the date text
 * inside that description.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.config.AppLanguage
import app.config.toEpochMillis
import at.talrerix.ts.data.models.hafas.Connection
import datetime.DateFormat2
import datetime.DateFormatter
import datetime.dayOfWeekKey
import datetime.monthKey
import labels.LabelStore
import java.text.MessageFormat
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Returns "" for a null time. Otherwise it joins the translated weekday and month keys as weekday,
 * day, month and year, with ". " after the day when the app language is "de" and a space
 * otherwise, so day 5 gives "5. " or "5 ".
 */
fun formatDateLabel(labels: LabelStore, time: LocalDateTime?): String {
    val date = time?.toLocalDate()

    if (time != null && date != null) {
        return buildString {
            append(labels.translate(date.dayOfWeekKey()))
            append(", ")
            append(time.dayOfMonth)
            append(if (AppLanguage.getLanguageCode() == "de") ". " else " ")
            append(labels.translate(date.monthKey()))
            append(" ")
            append(time.year)
        }
    }

    return ""
}

fun addToCalendar(labels: LabelStore, context: Context, connection: Connection, link: String) {
    val descriptionPlaceholder = labels.translate("ticket.order.calendar.fileDescription.text")

    // NEW_TASK lets the intent start from a context that is not an activity.
    Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .apply {
            putExtra(CalendarContract.Events.TITLE, connection.from.name + " --> " + connection.to.name)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, connection.from.departure?.toEpochMillis())
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, connection.to.arrival?.toEpochMillis())
            // A literal backslash followed by n in the translated template becomes a real line
            // break, then MessageFormat fills {0} to {5} with origin, destination, date, departure
            // time, arrival time and link; a trip ending on another day gets both dates joined by
            // " - ".
            putExtra(CalendarContract.Events.DESCRIPTION,
                MessageFormat.format(
                    Regex("\\\\n").replace(descriptionPlaceholder, "\\\n"),
                    connection.from.name,
                    connection.to.name,
                    formatDateLabel(labels, connection.from.departure) + if (!DateFormatter.isSameDay(connection.from.departure, connection.to.arrival)) " - " + formatDateLabel(labels, connection.to.arrival) else "",
                    DateFormatter.formatDateTime(DateFormat2.HH_mm, connection.from.departure),
                    DateFormatter.formatDateTime(DateFormat2.HH_mm, connection.to.arrival),
                    link
                )
            )
        }.let {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
            }
        }
}
