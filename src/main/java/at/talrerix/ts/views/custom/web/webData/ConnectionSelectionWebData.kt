package at.talrerix.ts.views.custom.web.webData

import at.talrerix.ts.data.models.hafas.ConnectionFilter
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.Passenger

/**
 * [ConnectionSelectionWebData] is the data for the connection selection
 * page. All parameters of this class are optional.
 * @property dateTimeDeparture the departure date
 * @property from the from station
 * @property to the to station
 * @property filter the filter on connection selection page
 * @property passengers the selected passengers on connection selection page
 * @property customerVias the customer vias on connection selection page
 */
data class ConnectionSelectionWebData(
    val dateTimeDeparture: String?,
    val from: Station?,
    val to: Station?,
    val filter: ConnectionFilter?,
    val passengers: List<Passenger>?,
    val customerVias: List<CustomerVia>?
)
