/*
 * Wraps the list of travel actions, and the list itself may be null.
 */
package at.talrerix.ts.data.models.apiModels.travelAction

data class TravelActionsResponse(
    val travelActions: List<TravelActionApiModel>?
)
