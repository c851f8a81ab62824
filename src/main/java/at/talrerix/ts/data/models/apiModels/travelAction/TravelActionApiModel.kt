/*
 * Holds one travel action: an id plus nullable display fields, a type, an entry point, optional
 * from and to stations, and customer vias.
 */
package at.talrerix.ts.data.models.apiModels.travelAction

import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.travelActions.EntryPoint

/**
 * The title is a list of LangModel, while the subtitle is a single one.
 */
data class TravelActionApiModel(
    val id: String,
    val title: List<LangModel>?,
    val subtitle: LangModel?,
    val iconUrl: String?,
    val backgroundColor: String?,
    val type: TravelActionType?,
    val entrypoint: EntryPoint?,
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>?
)
