/*
 * Holds one search history entry for display and builds its visible title from the localized title
 * parts.
 */
package at.talrerix.ts.data.models.ui

import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia

data class SearchHistoryDisplayModel(
    val id: String,
    val title: List<LangModel>?,
    val subtitle: LangModel?,
    val icon: String?,
    val backgroundColor: String?,
    val type: SearchEntryType,
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>,
    val entrypointId: String?,
    val swapDirections: Boolean,
) {
    /**
     * Yields null when title is null or empty, and with more than two parts only the first two are
     * joined.
     */
    val displayTitle: String?
        get() =
            title.takeIf { title ->
                title?.isNotEmpty() == true
            }?.run {
                if (size > 1) {
                    val separator =
                        when (type) {
                            // Season tickets get a different separator from every other type.
                            SearchEntryType.SEASON_TICKET -> " \u2039\u203A "
                            else -> " \u203A "
                        }
                    // Example: parts A and B on a TIMETABLE entry with swapDirections give B,
                    // separator, A; other types ignore the flag.
                    if (swapDirections && isTimetableOrReservationOnly) {
                        "${this[1].localized}$separator${this[0].localized}"
                    } else {
                        "${this[0].localized}$separator${this[1].localized}"
                    }
                } else {
                    // A single part is shown alone, or null if its localized text is null.
                    getOrNull(0)?.localized
                }
            }

    val isTimetableOrReservationOnly: Boolean
        get() = arrayOf(SearchEntryType.TIMETABLE, SearchEntryType.RESERVATION_ONLY).contains(type)

    fun toEntryType(): SearchEntryType = type
}
