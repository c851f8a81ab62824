package app.support

import labels.Labels
import java.text.MessageFormat
import java.time.Duration

/**
 * Shows the magnitude of a negative duration. Parts equal to zero are omitted, so a zero duration
 * gives an empty string.
 */
fun Duration.formatShortDuration(labels: Labels): String {
    val signFreeDuration = if (this.isNegative || this.isZero) this.negated() else this

    // Leftover seconds round up. For example, 90 s becomes 150 s, which shows as 2 minutes.
    val duration = if (signFreeDuration.secondsPart != 0L) {
        signFreeDuration.plusMinutes(1) // round up to the next full minute
    } else {
        signFreeDuration
    }

    return sequenceOf(
        // get translated formatting strings from labels, zip them with the individual part
        labels.translate("general.format.shortTime.day") to duration.wholeDays,
        labels.translate("general.format.shortTime.hour") to duration.hoursPart,
        labels.translate("general.format.shortTime.minute") to duration.minutesPart,
    )
        // filter out zero values
        .filterNot { (_, amount) -> amount == 0L }
        // combine individual parts with an empty space between each part
        .joinToString(separator = " ") { (format, number) ->
            MessageFormat.format(format, number.toString())
        }
}

/**
 * A day has 86400 seconds.
 */
val Duration.wholeDays get() = seconds / 86400
val Duration.hoursPart get() = (toHours() % 24L)
val Duration.minutesPart get() = (toMinutes() % 60L)
val Duration.secondsPart get() = (seconds % 60L)
