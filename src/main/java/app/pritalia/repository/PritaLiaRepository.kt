package app.pritalia.repository

import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.models.ui.pritaLia.GeneralPritaLia
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/** On-device tickets of an order part, their order item and the multi-ride punches. */
interface PritaLiaRepository {
    fun getCachedTimestamp(): Long
    suspend fun isUndoDisabled(id: String): Boolean
    fun observeOrderItem(id: String): Flow<OrderItemEntity>
    suspend fun getOrderItem(id: String): OrderItemEntity?
    suspend fun migrateTicketsToFiles(id: String)
    suspend fun disableUndo(id: String, orderPartId: String)
    fun observeGeneralPritaLia(id: String): Flow<GeneralPritaLia>
    suspend fun shouldFetchTickets(orderPartId: String): Boolean
    suspend fun fetchDeviceTickets(id: String, fetchInfocard: Boolean)
    suspend fun endSubscription(orderPartId: String)
    suspend fun hasActivePritaLia(orderPartId: String): Boolean
    suspend fun deleteOldTicketInfocardsAndTickets()
    suspend fun punchMultiTicket(infocardId: String)
    suspend fun fetchOrderItem(id: String)
    /** How long after ordering a ticket counts as a recent order (the domain's payment date display duration). */
    fun getValidityWindow(): Duration
}
