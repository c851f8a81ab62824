/*
 * Fills an inflated connection layout from a Connection: bind hands the connection to the
 * vehicles, platform and time cards, and can also set an accessibility description. Small
 * day-change labels next to departure and arrival show the target day when two times fall on
 * different calendar dates, as computed by formatDayChange. labels is field-injected and must be
 * set before bind reaches formatDayChange with differing dates or the description step, because
 * reading an unset lateinit property throws.
 */
package at.talrerix.ts.views.custom

import accessibility.ConnectionDescriber
import android.content.Context
import android.util.AttributeSet
import android.view.View
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.infocards.Scope
import app.ui.binding.InfoCardsBinding
import datetime.monthKey
import labels.LabelStore
import stationinfo.StationTimeInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A view to display information of a connection.
 */
class ConnectionView : ConnectionViewBase {
    private val binding: InfoCardsBinding

    @Inject
    lateinit var labels: LabelStore

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, ResourceIds2.view_connection, this)
        binding = InfoCardsBinding.bind(this)
    }

    /**
     * Splits milliseconds into whole days, hours within the day and minutes within the hour,
     * dropping seconds; 90,061,000 ms gives 1 day, 1 hour and 1 minute, so the result is "1d1h1m",
     * while a duration under a day omits the day part, as in "2h5m".
     */
    private fun formatDuration(connection: Connection): String {
        val duration = connection.duration
        val days = TimeUnit.MILLISECONDS.toDays(duration)
        val hours = TimeUnit.MILLISECONDS.toHours(duration) - 24 * days
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val time = StringBuilder()
        if (days != 0L) {
            time.append("${days}d")
        }
        time.append("${hours}h${minutes}m")

        return time.toString()
    }

    /**
     * Returns the day of month and translated month name of the second time only when both times
     * are present and fall on different calendar dates; otherwise it returns null and the caller
     * keeps the label hidden.
     */
    private fun formatDayChange(
        time: LocalDateTime?,
        time1: LocalDateTime?
    ): String? {
        var time2: String? = null
        val date: LocalDate? = time?.toLocalDate()
        val date1: LocalDate? = time1?.toLocalDate()
        if (date != null && date1 != null) {
            if (date != date1) {
                val month = labels.translate(date1.monthKey())
                val dayOfMonth = date1.getDayOfMonth()
                time2 = "$dayOfMonth. $month"
            }
        }
        return time2
    }

    private fun updateArrivalAttention(time: LocalDateTime, connection: Connection) {
        val attentionView = binding.tstextviewArrivalAttention
        // Hidden first so that a label from an earlier bind does not stay visible when there is no
        // day change.
        attentionView.visibility = View.GONE
        val attention = formatDayChange(time, connection.to.arrival)

        attention?.let {
            binding.tstextviewArrivalAttention.also {
                it.text = attention
                it.visibility = View.VISIBLE
            }
        }

    }

    private fun updateDepartureAttention(time: LocalDateTime, connection: Connection) {
        val attentionView = binding.tstextviewDepartureAttention
        attentionView.visibility = View.GONE

        val attention = formatDayChange(time, connection.from.departure)

        attention?.let {
            binding.tstextviewDepartureAttention.also {
                it.text = attention
                it.visibility = View.VISIBLE
            }
        }
    }

    fun bind(
        connection: Connection,
        durationOnly: Boolean = false,
        vehicleFlag: Boolean = false,
        reducedScope: List<Scope> = emptyList(),
        attention: LocalDateTime? = null,
        updateDescription: Boolean = false,
        buttonsAvailable: Boolean = true
    ) {

        // Train List
        binding.vehiclesView
            .setConnection(connection)
            .setArchive(vehicleFlag)
            .setScope(reducedScope)

        // Set track view
        binding.platformCard.let {
            // Without buttons, the platform card is cleared instead of showing this connection.
            if (buttonsAvailable)
                it.setConnection(connection)
            else
                it.clear()
        }

        // Set arrival or duration
        binding.infoCardTimeViewArrival.let {
            // In duration-only mode the arrival card is hidden and the total duration goes into
            // timeText instead.
            it.visibility = if (durationOnly) View.GONE else View.VISIBLE
            if (durationOnly)
                binding.timeText.text = formatDuration(connection)
            else
                it.setStationInfo(StationTimeInfo.Arrival(connection))
        }

        binding.arrivalCard.let {
            it.setStationInfo(StationTimeInfo.Departure(connection))
        }

        // With a reference time, both labels are compared against it; otherwise only the arrival
        // label is recomputed against the departure time, and the departure label is left as it
        // was.
        if (attention != null) {
            updateDepartureAttention(attention, connection)
            updateArrivalAttention(attention, connection)
        } else
            setArrivalAttentionView(connection)

        if (updateDescription) {
            contentDescription = ConnectionDescriber.describe(labels, connection)
        }
    }

    private fun setArrivalAttentionView(connection: Connection) {
        val attentionView = binding.tstextviewArrivalAttention
        attentionView.visibility = View.GONE
        val attention = formatDayChange(connection.from.departure, connection.to.arrival)

        attention?.let {
            binding.tstextviewArrivalAttention.also {
                it.text = attention
                it.visibility = View.VISIBLE
            }
        }
    }
}
