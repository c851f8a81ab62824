package at.talrerix.ts.views.custom.web.webData

import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia

/**
 * [TravelActionWebData] is the data for navigating to the connection page.
 * @property travelActionId - the travel action id.
 * @property from - the from station the customer wants to travel from.
 * @property to - the to station the customer wants to travel to.
 * @property customerVias - stations the customer would like to travel via.
 * @property entrypointId - the entry point id.
 * @property reverse - whether the direction is reversed.
 */
data class TravelActionWebData (
    val travelActionId: String?,
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>?,
    val entrypointId: String?,
    val reverse: Boolean = false
)
