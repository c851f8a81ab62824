package stationinfo

import at.talrerix.ts.data.models.hafas.Connection
import java.time.LocalDateTime

/**
 * The departure or arrival times of a connection as a time card shows them: the scheduled time,
 * the expected (delayed) time when one is known, and whether the sections carry realtime data.
 */
sealed class StationTimeInfo {
    abstract val time: LocalDateTime?
    abstract val expectedTime: LocalDateTime?
    abstract val scheduledTime: LocalDateTime?
    abstract val isRealtime: Boolean

    class Departure(connection: Connection) : StationTimeInfo() {
        override val time = connection.from.departure
        override val expectedTime = connection.from.departureDelay
        override val scheduledTime = connection.from.departure
        override val isRealtime = connection.sections.firstOrNull()?.hasRealtime ?: false
    }

    class Arrival(connection: Connection) : StationTimeInfo() {
        override val time = connection.to.arrival
        override val expectedTime = connection.to.arrivalDelay
        override val scheduledTime = connection.to.arrival
        override val isRealtime = connection.sections.lastOrNull()?.hasRealtime ?: false
    }
}
