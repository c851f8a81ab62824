/*
 * Maps a TravelActionApiModel into this display model through fromApiModel, which copies each
 * field across unchanged. The only change is to customerVias: a null list from the API becomes an
 * empty list, so consumers never need a null check on it.
 */
package at.talrerix.ts.data.models.ui

import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionType
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.travelActions.EntryPoint

/**
 * Every field except id and customerVias is nullable, so callers must handle a missing title,
 * icon, color, type or station.
 */
data class MarketingPush(
    val id: String,
    val title: List<LangModel>?,
    val subtitle: LangModel?,
    val iconUrl: String?,
    val backgroundColor: String?,
    val type: TravelActionType?,
    val entrypoint: EntryPoint?,
    val from: Station?,
    val to: Station?,
    val customerVias: List<CustomerVia>,
) {
    companion object {
        /**
         * Null values in the API model pass through as null, except customerVias.
         */
        fun fromApiModel(travelActionApiModel: TravelActionApiModel): MarketingPush {
            return travelActionApiModel.let {
                MarketingPush(
                    id = it.id,
                    title = it.title,
                    subtitle = it.subtitle,
                    iconUrl = it.iconUrl,
                    backgroundColor = it.backgroundColor,
                    type = it.type,
                    entrypoint = it.entrypoint,
                    from = it.from,
                    to = it.to,
                    customerVias = it.customerVias ?: emptyList()
                )
                }
        }
    }
}
