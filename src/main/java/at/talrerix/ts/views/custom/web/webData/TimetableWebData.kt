package at.talrerix.ts.views.custom.web.webData

import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.Passenger
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * [TimetableWebData] is the data for navigating to the timetables page.
 * @property from: The "From" station.
 * @property to: The "To" station.
 * @property customerVias Via points of the journey.
 * @property departureTime The time at which the journey should start.
 * @property passengers the passengers who will be applied to the
 * product.
 */

data class TimetableWebData (
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>?,
    @field:SerializedName("dateTimeDeparture") val departureTime: LocalDateTime? = null,
    val passengers: List<Passenger>? = null
)
