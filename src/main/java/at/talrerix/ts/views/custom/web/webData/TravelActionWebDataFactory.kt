package at.talrerix.ts.views.custom.web.webData

import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia

/**
 * Builds [TravelActionWebData] under the home screen's argument names: the stop location id is the
 * travel action id, its display value and target are the from and to stations, and swapDirections
 * is reverse.
 */
fun TravelActionWebData(
    stopLocationId: String?,
    stopLocationDisplayValue: Station?,
    stopLocationTarget: Station?,
    customerVias: List<CustomerVia>?,
    entrypointId: String?,
    swapDirections: Boolean = false
) = TravelActionWebData(
    travelActionId = stopLocationId,
    from = stopLocationDisplayValue,
    to = stopLocationTarget,
    customerVias = customerVias,
    entrypointId = entrypointId,
    reverse = swapDirections
)
