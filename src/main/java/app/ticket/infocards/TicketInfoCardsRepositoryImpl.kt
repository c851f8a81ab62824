/*
 * Keeps a local database of ticket infocards in step with a remote infocard service and links
 * widget ids to stored infocards. loadJourneys reads one local page, fetches the matching remote
 * page as overview cards and then their details, and reconciles the two in updateDatabase. It then
 * fetches missing order items and can refresh timetables. mergeTicketTimetable writes timetable
 * results and stamps lastHafasFetch with server time, and updateDatabase keeps a stored connection
 * only while that stamp is under ten minutes old. Readers observe DAO flows, so every remote
 * result reaches them through the database. Deleting an infocard also deletes its device tickets
 * from image storage.
 */
package app.ticket.infocards

import app.infocards.InfocardCategory
import api.DeviceTicketService
import api.InfoCardsService
import timber.log.Timber
import app.config.DeviceInfoProvider
import app.config.TimeProvider
import app.dao.OrderItemDao
import app.dao.TicketInfoCardDao
import app.dao.WidgetRelationshipDao
import app.storage.ImageFileStorage
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity
import at.talrerix.ts.data.local.entities.WidgetRelationship
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.apiModels.infocard.TicketInfoCardApiModel
import at.talrerix.ts.data.models.apiModels.infocard.TimetableWarning
import at.talrerix.ts.data.models.hafas.TimeTableInfoCardTicket
import at.talrerix.ts.data.models.infocards.InfocardDetailRequest
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.TicketsResponse
import at.talrerix.ts.data.models.infocards.toDetailRequests
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Every remote fetch writes through the DAOs instead of returning data, so callers see results
 * only through the observe and get methods.
 */
internal class TicketInfoCardsRepositoryImpl(
    private val ticketInfoCardDao: TicketInfoCardDao,
    private val orderItemDao: OrderItemDao,
    private val infoCardService: InfoCardsService,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val pritaLiaService: DeviceTicketService,
    private val serverTime: TimeProvider,
    private val imageFileStorage: ImageFileStorage,
    private val widgetRelationshipDao: WidgetRelationshipDao
) : TicketInfoCardsRepository {

    override suspend fun linkWidgetToInfocard(widgetId: Int, infocardId: String){
        widgetRelationshipDao.insert(WidgetRelationship(widgetId, infocardId))
    }

    override suspend fun removeWidgetRelationship(widgetId: Int){
        widgetRelationshipDao.deleteByWidgetId(widgetId)
    }

    override fun observeInfocardIdForWidget(widgetId: Int): Flow<String?> {
        return widgetRelationshipDao.observeIdByWidgetId(widgetId)
    }

    /**
     * Optionally refreshes the first page of current journeys without timetables, then resolves
     * the widget's link. Returns null only when there is no valid link and no current card of type
     * TIMETABLE, SHOP or SEASONTICKET to link to.
     */
    override suspend fun getInfocardForWidget(widgetId: Int, fetchData: Boolean): TicketInfoCardDisplayModel? {
        if(fetchData){
            loadJourneys(0, Companion.PAGE_SIZE, isPastJourney = false, fetchTimetables = false)
        }
        val relationship = widgetRelationshipDao.getByWidgetId(widgetId)
        // A link whose infocard row was deleted counts as invalid, so the widget is linked to
        // another card instead of returning null.
        val relationshipIsValid = relationship!=null && ticketInfoCardDao.findById(relationship.infocardId) != null
        if(!relationshipIsValid){
            // Only the first emission of the flow is used; its onEach back-fill of
            // validatedWithDevice still runs for that emission.
            val newestTicket = observeTicketInfoCards(Companion.PAGE_SIZE, isPastJourney = false)
                .firstOrNull()
                ?.firstOrNull {
                    it.orderItemType in arrayOf(OrderItemType.TIMETABLE, OrderItemType.SHOP, OrderItemType.SEASONTICKET)
                }
            if(newestTicket != null) {
                // Only timetable cards have timetable data to refresh, and only when the caller
                // asked for fresh data.
                if (fetchData && newestTicket.orderItemType == OrderItemType.TIMETABLE)
                    updateSingleTicket(newestTicket.id)
                linkWidgetToInfocard(widgetId, newestTicket.id)
            }
        }
        // The relationship is read again because the branch above may have just written it.
        return widgetRelationshipDao.getByWidgetId(widgetId)?.let { ticketInfoCardDao.findById(it.infocardId)?.let { entity ->
            entity.toDisplayModel { deviceInfoProvider.isOwnDeviceId(entity.id) }
        } }
    }

    override fun observeTicketInfoCards(
        limit: Int,
        isPastJourney: Boolean
    ): Flow<List<TicketInfoCardDisplayModel>> {
        // The function reference picks the DAO query by tense; both queries take only the limit.
        val fetch = if (isPastJourney) ticketInfoCardDao::observePast else ticketInfoCardDao::observeAll

        return fetch(limit)
            .onEach { cards ->
                val needFix = cards.filter { it.validatedWithDevice == null }
                // Cards stored with a null validatedWithDevice are filled in from the device-id
                // check and written back. If the flow emits again after this write, none of those
                // cards is null anymore, so updateAll gets an empty list.
                ticketInfoCardDao.updateAll(needFix.map { card ->
                    card.copy(validatedWithDevice = deviceInfoProvider.isOwnDeviceId(card.id))
                })
            }
            .map { cards ->
                cards.map { entity ->
                    entity.toDisplayModel { deviceInfoProvider.isOwnDeviceId(entity.id) }
                }
            }
    }

    /**
     * Ids that are unknown or not TIMETABLE are dropped. Any exception is logged and swallowed, so
     * loadJourneys carries on after a failed refresh.
     */
    override suspend fun loadTimeTables(journeys: List<String>) {
        try {
            // load the given journeys and keep the timetable ones
            val currentJourneys = ticketInfoCardDao.getByIds(journeys)
                .filter { it.orderItemType == OrderItemType.TIMETABLE }
            if (currentJourneys.isEmpty()) return

            val updated = updateInfocardsTimetable(currentJourneys)
            ticketInfoCardDao.updateAll(updated)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Deletes the infocard and device tickets stored under each order item id of the order; the
     * order item rows themselves are not removed here.
     */
    override suspend fun removeInfocardsAndDeviceTickets(orderId: String) {
        orderItemDao.getByOrderId(orderId).forEach {
            deleteInfocard(it.id)
        }
    }


    /**
     * Does nothing for unknown or non-timetable ids. Unlike loadTimeTables, an exception from
     * getTimetable is not caught here.
     */
    override suspend fun updateSingleTicket(id: String) {
        val ticket = ticketInfoCardDao.findById(id) ?: return
        if (ticket.orderItemType != OrderItemType.TIMETABLE) return

        val timeTableInfoCardTicket = infoCardService.getTimetable(id)
        val updated = mergeTicketTimetable(ticket, timeTableInfoCardTicket)
        ticketInfoCardDao.update(updated)
    }


    override suspend fun loadJourneys(
        page: Int,
        pageSize: Int,
        isPastJourney: Boolean,
        fetchTimetables: Boolean
    ) {
        // For example, page 2 with pageSize 10 gives offset 20, so the local window matches the
        // remote page being fetched.
        val offset = page * pageSize
        val localInfoCards = if (isPastJourney) {
            ticketInfoCardDao.getPastPage(offset, pageSize)
        } else {
            ticketInfoCardDao.getPage(offset, pageSize)
        }

        // Returns an empty list whenever any remote step yields nothing, and updateDatabase then
        // deletes the non-anonymous local cards in this window.
        val fetchedTickets = fetchJourneysFromRemote(page, pageSize, isPastJourney)

        updateDatabase(fetchedTickets, localInfoCards, isPastJourney)

        // Fetch order item details (if no entry, fetch via API call)
        fetchedTickets.forEach { fetchedTicket ->
            val id = fetchedTicket.id ?: return@forEach
            // Only MULTIPLIER cards need an order item, and only a missing one is fetched, so
            // repeated loads do not fetch it again.
            if (fetchedTicket.orderItemType == OrderItemType.MULTIPLIER &&
                (orderItemDao.getById(id) == null)
            ) {
                fetchOrderItem(id)
            }

        }

        // Runs after updateDatabase so the timetable refresh finds the rows that were just stored.
        // Remote cards without an id are skipped.
        if (fetchTimetables && fetchedTickets.isNotEmpty()) {
            loadTimeTables(fetchedTickets.mapNotNull { it.id })
        }
    }

    /**
     * Compares remote tickets and local journeys and updates the database.
     *
     * - Remote tickets are stored in the database
     * - For current journeys, non-anonymous local tickets missing from the remote fetch are deleted
     * - Anonymous local tickets whose validity has ended are marked as past journeys
     */
    private suspend fun updateDatabase(
        remoteInfoCards: List<TicketInfoCardApiModel>,
        localInfoCards: List<TicketInfoCardEntity>,
        isPastJourney: Boolean
    ) {
        // This branch applies to both current and past pages.
        if (remoteInfoCards.isEmpty()) {
            // no results, delete all non-anonymous local infocards
            localInfoCards.filter { !it.isAnonymous }.forEach { deleteInfocard(it.id) }
        } else {
            // For past pages, local cards missing from the remote page are kept. Anonymous cards
            // are never deleted in this step.
            if (!isPastJourney) {
                // Delete local entries that are no longer on remote
                localInfoCards.forEach { local ->
                    if (remoteInfoCards.none { it.id == local.id } && !local.isAnonymous) {
                        deleteInfocard(local.id)
                    }
                }
            }
            remoteInfoCards.forEach { fetchedTicket ->
                val ownedOnDevice = deviceInfoProvider.isOwnDeviceId(fetchedTicket.deviceId)
                val existing = ticketInfoCardDao.getById(fetchedTicket.id ?: return@forEach)

                if (existing != null) {
                    // The age check uses the absolute difference between server time and
                    // lastHafasFetch. A connection fetched 7 minutes ago is kept, while one
                    // fetched 12 minutes ago is replaced by the remote connection. The warning and
                    // the fetch stamp are always copied from the existing row.
                    val withTimetable = if (existing.lastHafasFetch != null
                        && Duration.between(serverTime.getCurrentTime(), existing.lastHafasFetch).abs().toMinutes() < 10) {
                        existing.connection
                    } else null

                    ticketInfoCardDao.insertOrUpdate(
                        fetchedTicket.toTicketInfoCardEntity(isPastJourney, ownedOnDevice).copy(
                            connection = withTimetable ?: fetchedTicket.connection,
                            timetableWarning = existing.timetableWarning,
                            lastHafasFetch = existing.lastHafasFetch,
                        )
                    )
                } else {
                    // New cards are stored without timetable fields; loadTimeTables fills them
                    // later.
                    ticketInfoCardDao.insert(fetchedTicket.toTicketInfoCardEntity(isPastJourney, ownedOnDevice))
                }
            }
        }
        // Works on the local snapshot read before the sync. A card with a null validTo is never
        // marked, because the safe call yields null and only true passes the check.
        localInfoCards.forEach { localInfoCard ->
            val shouldDelete = localInfoCard.validTo?.isBefore(serverTime.getCurrentTime())
            if (localInfoCard.isAnonymous && shouldDelete == true) {
                ticketInfoCardDao.update(localInfoCard.copy(isPastJourney = true))
            }
        }
    }

    /**
     * Each card has its own try block, so a failed request keeps that card unchanged and the
     * others are still merged. The output has the same size and order as the input.
     */
    private suspend fun updateInfocardsTimetable(oldJourneys: List<TicketInfoCardEntity>): List<TicketInfoCardEntity>{
        val updatedCards = mutableListOf<TicketInfoCardEntity>()
        oldJourneys.forEach { oldJourney ->
            try {
                val newJourney = infoCardService.getTimetable(oldJourney.id)
                updatedCards.add(mergeTicketTimetable(oldJourney, newJourney))
            } catch (e: Exception) {
                updatedCards.add(oldJourney)
                Timber.e(e)
            }
        }
        return updatedCards
    }

    /**
     * Deletes the infocard and its corresponding device ticket
     */
    private suspend fun deleteInfocard(id: String) {
        // Removes the database row first and then the image files stored under the same id.
        ticketInfoCardDao.deleteById(id)
        imageFileStorage.deleteDeviceTickets(id)
    }

    /**
     * Fetches a page of journeys from remote and returns them as a list of [TicketInfoCardApiModel].
     * Returns empty list if the response is invalid or no details/tickets exist.
     *
     * @param page zero-based page index
     * @param pageSize number of items per page
     * @param isPastJourney whether to fetch past or current journeys
     * @return list of fetched tickets, or empty if none
     */
    private suspend fun fetchJourneysFromRemote(
        page: Int,
        pageSize: Int,
        isPastJourney: Boolean
    ): List<TicketInfoCardApiModel> {
        // Fetching takes two steps: an overview list for the category, then one detail request
        // built from those overview cards.
        val category = if (isPastJourney) InfocardCategory.PAST_JOURNEYS else InfocardCategory.CURRENT_JOURNEYS
        val response = infoCardService.getOverviewInfocards(page, pageSize, category) ?: return emptyList()
        val detailRequests = response.infoCards?.toDetailRequests() ?: emptyList()
        if (detailRequests.isEmpty()) return emptyList()
        val ticketsResponse = infoCardService.getTickets(detailRequests) ?: return emptyList()
        return ticketsResponse.filteredInfoCards ?: emptyList()
    }

    private suspend fun fetchOrderItem(id: String){
        // If toEntity yields null, nothing is stored.
        pritaLiaService.getOrderItem(id).toEntity()?.let { orderItemDao.insert(it) }
    }

    companion object {
        /**
         * Used only by getInfocardForWidget, for both the refresh and the observed limit.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Reloads the infocard identified by [infoCardId] from remote and stores it.
     * The local entry is deleted first if [deleteInfocard] is set; the card is stored
     * as a past journey if [changeToPastJourney] is set or it already was one.
     */
    override suspend fun reloadTicketInfoCard(infoCardId: String, changeToPastJourney: Boolean, deleteInfocard: Boolean) {
        // The past-journey state and anonymity flag are read before the possible deletion, so they
        // can be carried over. If the remote call then returns nothing, a deleted card stays
        // deleted.
        val existingEntity = ticketInfoCardDao.getById(infoCardId) ?: return
        // isPastJourney is nullable, and null counts as false.
        val targetIsPastJourney = changeToPastJourney || (existingEntity.isPastJourney == true)
        val isAnonymous = existingEntity.isAnonymous

        if(deleteInfocard) deleteInfocard(infoCardId)
        val response: TicketsResponse = infoCardService.getTickets(
            listOf(InfocardDetailRequest(id = infoCardId, type = "T1"))
        ) ?: return

        val fetchedCard = response.filteredInfoCards?.firstOrNull() ?: return

        val fetchedEntity = fetchedCard.toTicketInfoCardEntity(
            isPastJourney = targetIsPastJourney,
            hasBeenValidatedWithDevice = deviceInfoProvider.isOwnDeviceId(fetchedCard.deviceId)
        ).copy(
            isAnonymous = isAnonymous
        )

        // Unlike updateDatabase, no connection, warning or fetch stamp is copied from the existing
        // entity.
        ticketInfoCardDao.insert(fetchedEntity)
    }

    /**
     * A null result, or one without connections, keeps the old connection, and reducedScope falls
     * back the same way. The warning is reset to null unless the error code is one of the two
     * mapped codes. lastHafasFetch is stamped even when newJourney is null, so updateDatabase then
     * treats the old connection as fresh.
     */
    private fun mergeTicketTimetable(oldJourney: TicketInfoCardEntity, newJourney: TimeTableInfoCardTicket?): TicketInfoCardEntity {
        val conn = newJourney?.connections?.firstOrNull() ?: oldJourney.connection
        val reducedScope = newJourney?.reducedScope ?: oldJourney.reducedScope
        return oldJourney.copy(
            connection = conn,
            reducedScope = reducedScope,
            timetableWarning = when (newJourney?.error?.code) {
                12019 -> TimetableWarning.ITINERARY
                12020 -> TimetableWarning.ALTERNATIVE_SERVICES
                else -> null
            },
            lastHafasFetch = serverTime.getCurrentTime()
        )
    }

    /**
     * Fetches a single infocard from remote and stores it as a current journey.
     */
    override suspend fun fetchSingleInfocard(infoCardId: String) {
        // Always stored as a current journey. Anonymity is left to toTicketInfoCardEntity, and
        // validatedWithDevice comes from the card's deviceId.
        val request = InfocardDetailRequest(id = infoCardId, type = "T1")
        val response: TicketsResponse = infoCardService.getTickets(listOf(request)) ?: return
        val fetched = response.filteredInfoCards?.firstOrNull() ?: return

        val entity = fetched.toTicketInfoCardEntity(
            isPastJourney = false,
            hasBeenValidatedWithDevice = deviceInfoProvider.isOwnDeviceId(fetched.deviceId)
        )
        ticketInfoCardDao.insert(entity)
    }

    override suspend fun existsInfocard(infoCardId: String): Boolean {
        return ticketInfoCardDao.existsById(infoCardId)
    }

    /**
     * Counts stored cards by their past-journey flag, whatever page was loaded.
     */
    override suspend fun countJourneys(isPastJourney: Boolean): Int {
        return ticketInfoCardDao.countByPastJourney(isPastJourney)
    }
}
