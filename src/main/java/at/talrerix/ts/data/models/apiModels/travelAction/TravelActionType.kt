package at.talrerix.ts.data.models.apiModels.travelAction

import u5.c_2

/**
 * Each constant's name differs from its annotated string, e.g. SEASON_TICKET beside
 * "seasonticket". Renaming a constant leaves its string as it is.
 */
enum class TravelActionType {
    @c_2("timetable")
    TIMETABLE,

    @c_2("seasonticket")
    SEASON_TICKET,

    @c_2("shopentry")
    SHOP_ENTRY,

    @c_2("reservation_only")
    RESERVATION_ONLY
}
