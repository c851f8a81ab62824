/*
 * Stores one saved search, with its display texts, stations, vias and update time, and turns it
 * into a SearchHistoryDisplayModel for showing. When Gson serializes it, the icon field maps to
 * the JSON key iconUrl.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import com.google.gson.annotations.SerializedName

/**
 * swapDirections defaults to false when a constructor call leaves it out.
 */
data class SearchHistoryEntity(val id: String, val title: List<LangModel>?,
                               val subtitle: LangModel?, @SerializedName("iconUrl") val icon: String?,
                               val backgroundColor: String?, val type: SearchEntryType, val from: Station?,
                               val to: Station?, val customerVias: List<CustomerVia>,
                               val updateTimeMillis: Long, val entrypointId: String?,
                               val swapDirections: Boolean = false) {
    /**
     * The arguments are positional, so their order must match the display model constructor.
     * updateTimeMillis is not passed on.
     */
    fun toDisplayModel() = SearchHistoryDisplayModel(id, title, subtitle, icon,
                                                     backgroundColor, type, from,
                                                     to, customerVias,
                                                     entrypointId,
                                                     swapDirections)
}
