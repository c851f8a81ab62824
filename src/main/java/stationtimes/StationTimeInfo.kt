package stationtimes

import app.config.TimeProvider
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.views.custom.infocard.TimeStatus
import java.time.LocalDateTime

/**
 * The widget's view of a connection's departure (outbound) or arrival (return trip): the scheduled
 * time, the actual time (the delayed time when one is known) and its status at the server time,
 * decided as the infocard's time view decides it.
 */
sealed class StationTimeInfo(
    private val scheduled: LocalDateTime?,
    private val delayed: LocalDateTime?,
    private val isRealtime: Boolean
) {
    fun scheduledTime(): LocalDateTime? = scheduled

    fun actualTime(): LocalDateTime? = delayed ?: scheduled

    fun statusAt(serverTime: TimeProvider): TimeStatus = when {
        scheduled != null && serverTime.getCurrentTime().isAfter(scheduled) ->
            if (delayed == null) TimeStatus.PAST else TimeStatus.DELAYED
        delayed == null -> if (isRealtime) TimeStatus.REALTIME else TimeStatus.NORMAL
        else -> TimeStatus.DELAYED
    }

    class Outbound(connection: Connection?) : StationTimeInfo(
        connection?.from?.departure,
        connection?.from?.departureDelay,
        connection?.sections?.firstOrNull()?.hasRealtime ?: false
    )

    class ReturnTrip(connection: Connection?) : StationTimeInfo(
        connection?.to?.arrival,
        connection?.to?.arrivalDelay,
        connection?.sections?.lastOrNull()?.hasRealtime ?: false
    )
}
