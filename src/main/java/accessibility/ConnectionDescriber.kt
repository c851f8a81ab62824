package accessibility

import app.support.formatShortDuration
import at.talrerix.ts.data.models.hafas.Connection
import datetime.DateFormatter
import labels.Labels
import java.time.Duration

/**
 * The spoken description of a connection: from where and when to where and when, its duration,
 * and the means of transport of its sections in order.
 */
object ConnectionDescriber {
    fun describe(labels: Labels, connection: Connection): String {
        val departure = connection.from.effectiveDeparture?.let { DateFormatter.formatTime(it) } ?: ""
        val arrival = connection.to.effectiveArrival?.let { DateFormatter.formatTime(it) } ?: ""
        val duration = Duration.ofMillis(connection.duration).formatShortDuration(labels)
        val vehicles = connection.sections.mapNotNull { it.category.displayName }.joinToString(", ")
        return "${connection.from.name} $departure, ${connection.to.name} $arrival, $duration, $vehicles"
    }
}
