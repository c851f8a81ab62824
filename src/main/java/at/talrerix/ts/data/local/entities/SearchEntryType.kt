/*
 * Names the four kinds of entry a search history record can have.
 */
package at.talrerix.ts.data.local.entities

enum class SearchEntryType {
    TIMETABLE,
    SEASON_TICKET,
    SHOP_ENTRY,
    RESERVATION_ONLY
}
