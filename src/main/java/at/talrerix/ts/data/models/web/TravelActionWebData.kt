/*
 * Bundles a travel action's optional stations, vias and entrypoint identifier.
 */
package at.talrerix.ts.data.models.web

import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia

data class TravelActionWebData(
    val travelActionId: String?,
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>?,
    val entrypointId: String?,
    val reverse: Boolean = false
)
