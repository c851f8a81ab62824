/*
 * Two warning kinds that a TicketInfoCardApiModel carries into its entity.
 */
package at.talrerix.ts.data.models.apiModels.infocard

enum class TimetableWarning {
    ITINERARY, ALTERNATIVE_SERVICES
}
