/*
 * Keeps device tickets, order items, ticket infocards and undo-disabled flags in local DAOs in
 * step with two remote services, and stores ticket and aztec images as files instead of inline
 * data. Reads come from the DAOs as flows or suspend calls, and every order item handed out is
 * first patched with acquiredOnThisDevice. fetchDeviceTickets can refresh the infocard first; if
 * it is cancelled, all local order data is wiped before anything else is loaded. Otherwise tickets
 * are reloaded only when they look stale, and the order item is saved last. A cleanup pass removes
 * infocards and order data that fall past retention windows measured from server time.
 */
package app.pritalia.repository

import app.infocards.InfocardCategory
import api.DeviceTicketService
import api.InfoCardsService
import prefs.SharedPrefs
import logging.AppLogger
import app.config.AppConfig
import app.config.DeviceInfoProvider
import app.config.TimeProvider
import app.dao.PritaLiaDao
import app.dao.DisabledUndoDao
import app.dao.OrderItemDao
import app.dao.TicketInfoCardDao
import app.storage.ImageFileStorage
import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity
import at.talrerix.ts.data.models.apiModels.pritaLia.PunchTicketRequest
import at.talrerix.ts.data.models.pritaLia.DisabledUndo
import at.talrerix.ts.data.models.infocards.InfocardDetailRequest
import at.talrerix.ts.data.models.ui.pritaLia.GeneralPritaLia
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class PritaLiaRepositoryImpl(
    private val sharedPref: SharedPrefs,
    private val pritaLiaService: DeviceTicketService,
    private val pritaLiaDao: PritaLiaDao,
    private val ticketInfoCardDao: TicketInfoCardDao,
    private val orderItemDao: OrderItemDao,
    private val disabledUndoDao: DisabledUndoDao,
    private val infoCardsService: InfoCardsService,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val imageFileStorage: ImageFileStorage,
    private val serverTime: TimeProvider,
) : PritaLiaRepository {

    override fun getCachedTimestamp(): Long = sharedPref.getCachedTimestamp()

    override fun getValidityWindow(): Duration = sharedPref.getTicketValidityDuration()

    override suspend fun isUndoDisabled(id: String): Boolean = disabledUndoDao.existsByOrderPartId(id)

    /**
     * filterNotNull holds back emissions until a row exists and skips deletions. Each emitted
     * entity is mutated by updateAvailability.
     */
    override fun observeOrderItem(id: String): Flow<OrderItemEntity> = orderItemDao.observeById(id).filterNotNull().map { it.updateAvailability() }

    override suspend fun getOrderItem(id: String): OrderItemEntity? = orderItemDao.getById(id)?.updateAvailability()

    override suspend fun migrateTicketsToFiles(id: String) {
        // Picks tickets that still hold inline image data but have no file path. It writes that
        // data to files and clears the inline fields; when a save returns null, the previous path
        // is kept.
        val toMigrate = pritaLiaDao.getByOrderPartId(id).filter {
            (it.ticket != null && it.ticketPath == null) || (it.aztecCode != null && it.aztecCodePath == null)
        }.map { t ->
            t.copy(
                ticket = null,
                ticketPath = imageFileStorage.saveTicketImage(id, t.id, t.ticket) ?: t.ticketPath,
                aztecCode = null,
                aztecCodePath = imageFileStorage.saveTicketAztecImage(id, t.id, t.aztecCode) ?: t.aztecCodePath,
            )
        }
        // Skips the DAO write entirely when every ticket already has its file paths.
        if (toMigrate.isNotEmpty()) {
            pritaLiaDao.insertAll(toMigrate)
        }
    }

    override suspend fun disableUndo(id: String, orderPartId: String) {
        // Only orderPartId is stored, which is the key isUndoDisabled looks up.
        disabledUndoDao.insert(DisabledUndo(id = 0, orderPartId = orderPartId))
    }

    override fun observeGeneralPritaLia(id: String): Flow<GeneralPritaLia> {
        val ticketFlow =
            pritaLiaDao.observeByOrderPartId(id)
                .distinctUntilChanged()
                .map { list -> list.map { it.toDisplayModel() } }
        val orderFlow =
            observeOrderItem(id)
                .distinctUntilChanged { old, new -> old.areEqual(new) }
        // A missing infocard row counts as not cancelled.
        val cancelledFlow =
            ticketInfoCardDao.observeById(id)
                .map { it?.isCancelled == true }
                .distinctUntilChanged()

        // combine waits until all three flows have emitted, so nothing is produced before the
        // order item row exists. A cancelled infocard hides the tickets but still passes the order
        // item.
        return combine(ticketFlow, orderFlow, cancelledFlow) { tickets, orderItem, isCancelled ->
            GeneralPritaLia(
                deviceTickets = if (isCancelled) emptyList() else tickets,
                orderItem = orderItem,
                isCancelled = isCancelled,
            )
        }.distinctUntilChanged()
    }

    override suspend fun shouldFetchTickets(orderPartId: String): Boolean {
        // A missing infocard or multiplier always asks for a fetch.
        val infoCard = ticketInfoCardDao.getById(orderPartId) ?: return true
        val multiplier = infoCard.multiplierInfo ?: return true
        val total = multiplier.activeCount + multiplier.usedCount
        val localCount = pritaLiaDao.getByOrderPartId(orderPartId).size
        // Example: activeCount 3 and usedCount 2 give a total of 5; with 4 stored tickets this
        // returns true, and with 5 it returns false.
        return total > localCount
    }

    override suspend fun fetchDeviceTickets(id: String, fetchInfocard: Boolean) {
        if (fetchInfocard) {
            val resp = infoCardsService.getTickets(
                listOf(InfocardDetailRequest(id, "T1")),
            )?.filteredInfoCards?.firstOrNull()
            if (resp != null) {
                val existing = ticketInfoCardDao.getById(id)
                // Keeps the locally known past-journey flag, since the remote response does not
                // decide it here.
                val isPast = existing?.isPastJourney ?: false
                // hasBeenValidatedWithDevice is true when the response's deviceId belongs to this
                // device.
                val isOwn = deviceInfoProvider.isOwnDeviceId(resp.deviceId)
                val entity = resp.toTicketInfoCardEntity(isPastJourney = isPast, hasBeenValidatedWithDevice = isOwn)
                updateTicketInfocard(entity)
                // A cancelled infocard wipes tickets, undo flags, the order item and image files,
                // then returns before the order item is requested.
                if (entity.isCancelled) {
                    clearCancelledInfocardData(id)
                    return
                }
            }
        }

        // A null entity from the response ends the call without touching local data.
        val orderItem = pritaLiaService.getOrderItemResponse(id).toEntity() ?: return
        val dbOrderItem = orderItemDao.getById(orderItem.id)
        val localTickets = pritaLiaDao.getByOrderPartId(orderItem.id)

        // Tickets are kept when some are stored, the stored order item lists the same tickets as
        // the remote one, and there is no multiplier. Any multiplier forces a reload.
        val unchanged = localTickets.isNotEmpty() &&
            dbOrderItem?.tickets == orderItem.tickets &&
            orderItem.multiplierInfo == null
        if (!unchanged) {
            val info = deviceInfoProvider.getDeviceInfo()
            val tickets = pritaLiaService
                .loadDeviceTickets(id, info.deviceId, info.deviceType, info.displayWidth, false)
                ?.tickets
                ?.map {
                    it.toPritaLiaEntity(
                        ticketPath = imageFileStorage.saveTicketImage(id, it.id, it.ticket),
                        aztecCodePath = imageFileStorage.saveTicketAztecImage(id, it.id, it.aztecCode),
                    )
                }
            // A null ticket response leaves the stored tickets as they are.
            if (tickets != null) {
                pritaLiaDao.insertWithClear(id, tickets)
            }
        }
        // Saved after the tickets in both branches, so the next call compares against the newest
        // ticket list.
        orderItemDao.insert(orderItem)
    }

    override suspend fun endSubscription(orderPartId: String) {
        val orderItem = orderItemDao.getById(orderPartId)
        // If the cancel call throws, the local order item is not patched.
        pritaLiaService.cancelSubscription(orderPartId)
        if (orderItem != null) {
            // Sets active to false on every card item's subscription; card items with a null
            // subscription stay null.
            val patched = orderItem.cardItems.map { sub -> sub.copy(subscription = sub.subscription?.copy(active = false)) }
            orderItemDao.insert(orderItem.copy(cardItems = patched))
        }
    }

    override suspend fun hasActivePritaLia(orderPartId: String): Boolean = pritaLiaDao.existsForOrderPart(orderPartId)

    override suspend fun deleteOldTicketInfocardsAndTickets() {
        // Analytics enabled or a stored value of 0 or less selects the 24-month default; otherwise
        // the stored months are used, for example 12.
        val retentionTickets = if (AppConfig.isAnalyticsEnabled() || sharedPref.getTicketRetentionMonths() <= 0) DEFAULT_TICKET_RETENTION_MONTHS else sharedPref.getTicketRetentionMonths().toLong()
        val retentionOrders = if (AppConfig.isAnalyticsEnabled() || sharedPref.getOrderRetentionMonths() <= 0) DEFAULT_ORDER_RETENTION_MONTHS else sharedPref.getOrderRetentionMonths().toLong()
        // Each infocard that getFromDate returns for the ticket cutoff (server time minus the
        // retention months) is deleted.
        ticketInfoCardDao.getFromDate(serverTime.getCurrentTime().minusMonths(retentionTickets)).forEach { t ->
            ticketInfoCardDao.deleteById(t.id)
        }
        // For each infocard returned for the order cutoff, the same four deletions as a
        // cancellation are made, but the infocard row itself is left in place.
        ticketInfoCardDao.getFromDate(serverTime.getCurrentTime().minusMonths(retentionOrders)).forEach { t ->
            pritaLiaDao.deleteByOrderPartId(t.id)
            disabledUndoDao.deleteByOrderPartId(t.id)
            orderItemDao.deleteById(t.id)
            imageFileStorage.deleteDeviceTickets(t.id)
        }
        // Records the cleanup time only after both passes finish.
        sharedPref.setLastCleanupTime(serverTime.getCurrentTime())
    }

    override suspend fun punchMultiTicket(infocardId: String) {
        val info = deviceInfoProvider.getDeviceInfo()
        val ticketInfoCard =
            ticketInfoCardDao.getById(infocardId) ?: throw IllegalArgumentException("Infocard with id $infocardId not found!")
        // Throws IllegalArgumentException when the infocard or its multiplier is missing, and also
        // when the punch response is null.
        val multiplier = ticketInfoCard.multiplierInfo ?: throw IllegalArgumentException("MultiplierInfo was null for ticket with id:$infocardId")
        val punched = pritaLiaService.punchTicket(
            infocardId,
            PunchTicketRequest(
                info.deviceId,
                info.deviceType,
                info.displayWidth,
                multiplier.activeCount + multiplier.usedCount + 1,
            ),
        )?.let {
            it.toPritaLiaEntity(
                ticketPath = imageFileStorage.saveTicketImage(infocardId, it.id, it.ticket),
                aztecCodePath = imageFileStorage.saveTicketAztecImage(infocardId, it.id, it.aztecCode),
            )
        } ?: throw IllegalArgumentException("Infocard with id $infocardId not found!")
        // Stores only the new ticket; the infocard's multiplier counts are not changed here.
        pritaLiaDao.insert(punched)
    }

    override suspend fun fetchOrderItem(id: String) {
        // Saves the order item without comparing tickets or loading images.
        val orderItem = pritaLiaService.getOrderItemResponse(id).toEntity()
        if (orderItem != null) {
            orderItemDao.insert(orderItem)
        }
    }

    private fun OrderItemEntity.updateAvailability(): OrderItemEntity {
        // Becomes false only when deviceId is set and belongs to another device; a null deviceId
        // counts as this device. The receiver is mutated in place.
        acquiredOnThisDevice = deviceId?.let(deviceInfoProvider::isOwnDeviceId) != false
        return this
    }

    private suspend fun checkInfocardIdInBackendOverview(insertedEntity: TicketInfoCardEntity) {
        try {
            // Only the first page of 10 current journeys is checked. If the id is not on it, the
            // infocard is marked anonymous. A null response changes nothing, and any exception is
            // logged and swallowed, so the insert that came first still stands.
            val infocardIds = infoCardsService.getOverview(
                page = 0,
                pageSize = 10,
                category = InfocardCategory.CURRENT_JOURNEYS,
            )?.infoCards?.mapNotNull { it.infocardId }
            if (infocardIds != null && insertedEntity.id !in infocardIds) {
                ticketInfoCardDao.update(
                    insertedEntity.copy(
                        isAnonymous = true,
                    ),
                )
            }
        } catch (e: Exception) {
            AppLogger.e(e, "Infocard overview call failed")
        }
    }

    private suspend fun clearCancelledInfocardData(orderPartId: String) {
        // Removes the same four kinds of order data as the retention pass, keyed by the order part
        // id.
        pritaLiaDao.deleteByOrderPartId(orderPartId)
        disabledUndoDao.deleteByOrderPartId(orderPartId)
        orderItemDao.deleteById(orderPartId)
        imageFileStorage.deleteDeviceTickets(orderPartId)
    }

    // Compares two order items while ignoring the undo timespan and the order item lists.
    private fun OrderItemEntity.areEqual(other: OrderItemEntity): Boolean =
        copy(undoTimespan = 0L, tickets = emptyList()) ==
            other.copy(undoTimespan = 0L, tickets = emptyList())

    private suspend fun updateTicketInfocard(ticketInfocard: TicketInfoCardEntity) {
        // An existing row keeps its local isPastJourney, relevantReductions and isAnonymous values
        // over the remote ones.
        ticketInfoCardDao.getById(ticketInfocard.id)?.let { existing ->
            ticketInfoCardDao.update(
                ticketInfocard.copy(
                    isPastJourney = existing.isPastJourney,
                    relevantReductions = existing.relevantReductions,
                    isAnonymous = existing.isAnonymous,
                ),
            )
        } ?: run {
            // Mutates the caller's entity before inserting it. The overview check runs only for
            // newly inserted infocards.
            ticketInfocard.isPastJourney = false
            ticketInfoCardDao.insert(ticketInfocard)
            checkInfocardIdInBackendOverview(ticketInfocard)
        }
    }

    internal companion object {
        /**
         * Default retention in months, used by deleteOldTicketInfocardsAndTickets when analytics
         * is enabled or no positive value is stored.
         */
        const val DEFAULT_TICKET_RETENTION_MONTHS = 24L
        const val DEFAULT_ORDER_RETENTION_MONTHS = 6L
    }
}
