package at.talrerix.ts.features.home

import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.views.custom.web.webData.TravelActionWebData

/**
 * Builds [TravelActionWebData] under the home screen's argument names: the stop location id is the
 * travel action id, its display value and target are the from and to stations, and swapDirections
 * is reverse. The class's own constructor takes other names, so calls with these names land here.
 */
internal fun TravelActionWebData(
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
