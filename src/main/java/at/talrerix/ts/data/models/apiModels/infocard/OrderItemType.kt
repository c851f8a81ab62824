package at.talrerix.ts.data.models.apiModels.infocard

/**
 * Ordinal runs from 0 (TIMETABLE) to 4 (MORE); reordering changes it.
 */
enum class OrderItemType {
    TIMETABLE, SEASONTICKET, SHOP, MULTIPLIER, MORE
}
