/*
 * Backs the repository with a local search-history DAO and a remote travel-action service. History
 * reads stream DAO entities mapped to display models. Deletes, clears and direction swaps go
 * straight to the DAO. Saving first converts an API travel action into a history entity stamped
 * with the current time, then inserts it. Marketing pushes come from a single remote request.
 */
package app.travel.search

import app.dao.SearchHistoryDao
import api.TravelActionService
import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.local.entities.SearchHistoryEntity
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionType
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionsRequest
import at.talrerix.ts.data.models.infocards.TsLocation
import at.talrerix.ts.data.models.ui.MarketingPush
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import datetime.DateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TravelActionRepositoryImpl(
    private val searchHistoryDao: SearchHistoryDao,
    private val travelActionService: TravelActionService
) : TravelActionRepository {

    /**
     * Each list the DAO flow emits is mapped element by element, so this flow emits whenever the
     * DAO flow does; limit is handed to the DAO unchanged.
     */
    override fun observeSearchHistoryEntries(limit: Int): Flow<List<SearchHistoryDisplayModel>> {
        return searchHistoryDao.observeRecent(limit)
            .map { entities -> entities.map { it.toDisplayModel() } }
    }

    /**
     * Only "shopentry" actions are requested, with marketing push on and the history left out (not a timetable
     * request). A null travelActions field yields an empty list instead of failing.
     */
    override suspend fun fetchMarketingTravelActions(location: TsLocation): List<MarketingPush> {
        return travelActionService.getTravelActions(
            request = TravelActionsRequest(
                ignoreMarketingPush = false,
                ignoreHistory = true,
                travelActionTypes = listOf("shopentry"),
                location = location
            )
        ).travelActions?.map(MarketingPush.Companion::fromApiModel) ?: emptyList()
    }

    override suspend fun deleteSearchEntry(id: String) {
        searchHistoryDao.deleteById(id)
    }

    override suspend fun clearSearchHistory() {
        searchHistoryDao.deleteAll()
    }

    override suspend fun swapSearchHistoryDirections() {
        searchHistoryDao.swapAllDirections()
    }

    /**
     * Conversion runs before the insert, so an unsupported action type throws before anything is
     * written.
     */
    override suspend fun saveTravelAction(travelAction: TravelActionApiModel) {
        val entry = toSearchHistoryEntity(travelAction)
        searchHistoryDao.insert(entry)
    }

    private fun toSearchHistoryEntity(travelAction: TravelActionApiModel): SearchHistoryEntity {
        // Only these four types map across to a SearchEntryType; any other type throws
        // IllegalArgumentException, so saveTravelAction fails for it.
        val type = when (travelAction.type) {
            TravelActionType.TIMETABLE -> SearchEntryType.TIMETABLE
            TravelActionType.SEASON_TICKET -> SearchEntryType.SEASON_TICKET
            TravelActionType.SHOP_ENTRY -> SearchEntryType.SHOP_ENTRY
            TravelActionType.RESERVATION_ONLY -> SearchEntryType.RESERVATION_ONLY
            else -> throw IllegalArgumentException("travelAction of type: ${travelAction.type} cannot be parsed into SearchHistoryEntry")
        }

        // customerVias falls back to an empty list when null, and entrypointId is null when there
        // is no entrypoint. updateTimeMillis records when the entry is saved, not when the action
        // was created.
        return SearchHistoryEntity(
            id = travelAction.id,
            title = travelAction.title,
            subtitle = travelAction.subtitle,
            icon = travelAction.iconUrl,
            backgroundColor = travelAction.backgroundColor,
            type = type,
            from = travelAction.from,
            to = travelAction.to,
            customerVias = travelAction.customerVias ?: listOf(),
            updateTimeMillis = DateFormatter.currentTime(),
            entrypointId = travelAction.entrypoint?.id
        )
    }
}
