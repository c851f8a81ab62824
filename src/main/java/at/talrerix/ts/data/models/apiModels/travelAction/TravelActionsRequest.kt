/*
 * Request payload with two ignore flags, optional type names as plain strings, and an optional
 * location.
 */
package at.talrerix.ts.data.models.apiModels.travelAction

import at.talrerix.ts.data.models.infocards.TsLocation

data class TravelActionsRequest(
    val ignoreHistory: Boolean,
    val ignoreMarketingPush: Boolean,
    val travelActionTypes: List<String>?,
    val location: TsLocation?
)
