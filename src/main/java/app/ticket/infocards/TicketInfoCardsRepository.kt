/*
 * Declares the widget-link calls for ticket infocards next to the calls that load, refresh, count
 * and remove infocards. observeTicketInfoCards takes a row limit and a past-journey flag, and
 * loadJourneys takes a page, a page size and the same flag.
 */
package app.ticket.infocards

import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import kotlinx.coroutines.flow.Flow

/** The user's ticket infocards (current and past journeys), paged from the back end into Room. */
interface TicketInfoCardsRepository {
    suspend fun linkWidgetToInfocard(widgetId: Int, infocardId: String)
    suspend fun removeWidgetRelationship(widgetId: Int)
    fun observeInfocardIdForWidget(widgetId: Int): Flow<String?>
    suspend fun getInfocardForWidget(widgetId: Int, fetchData: Boolean): TicketInfoCardDisplayModel?
    fun observeTicketInfoCards(limit: Int, isPastJourney: Boolean): Flow<List<TicketInfoCardDisplayModel>>
    suspend fun loadTimeTables(journeys: List<String>)
    suspend fun removeInfocardsAndDeviceTickets(orderId: String)
    suspend fun updateSingleTicket(id: String)
    /**
     * The pages line up with PageItemCount: forPage(2) gives 30, the limit that covers pages 0 to
     * 2 at 10 a page.
     */
    suspend fun loadJourneys(page: Int, pageSize: Int, isPastJourney: Boolean, fetchTimetables: Boolean)
    suspend fun reloadTicketInfoCard(infoCardId: String, changeToPastJourney: Boolean, deleteInfocard: Boolean)
    suspend fun fetchSingleInfocard(infoCardId: String)
    suspend fun existsInfocard(infoCardId: String): Boolean
    suspend fun countJourneys(isPastJourney: Boolean): Int
}
