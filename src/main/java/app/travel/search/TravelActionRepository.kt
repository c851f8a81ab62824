/*
 * Declares how callers read and change a stored search history and load location-based marketing
 * pushes. History is observed as a flow, and every change or load is a suspend call.
 */
package app.travel.search

import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import at.talrerix.ts.data.models.infocards.TsLocation
import at.talrerix.ts.data.models.ui.MarketingPush
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import kotlinx.coroutines.flow.Flow

interface TravelActionRepository {

    fun observeSearchHistoryEntries(limit: Int): Flow<List<SearchHistoryDisplayModel>>

    suspend fun fetchMarketingTravelActions(location: TsLocation): List<MarketingPush>

    suspend fun deleteSearchEntry(id: String)

    suspend fun clearSearchHistory()

    suspend fun swapSearchHistoryDirections()

    suspend fun saveTravelAction(travelAction: TravelActionApiModel)
}
