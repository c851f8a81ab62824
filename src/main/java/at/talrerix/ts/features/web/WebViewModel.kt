/*
 * Gives the web screen fire-and-forget operations, each handed to BackgroundWorkScheduler or to a
 * repository. Repository calls run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared, and no method returns a result to its caller.
 */
package at.talrerix.ts.features.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import kotlinx.coroutines.Dispatchers
import work.BackgroundWorkScheduler
import app.ticket.infocards.TicketInfoCardsRepository
import kotlinx.coroutines.launch
import logging.AppLogger
import app.travel.search.TravelActionRepository

class WebViewModel(
    private val ticketInfoCardsRepository: TicketInfoCardsRepository,
    private val travelActionRepository: TravelActionRepository,
    private val backgroundWorkScheduler: BackgroundWorkScheduler
) : ViewModel() {

    fun scheduleOrderPart(orderPartId: String) {
        // Passes the order part id straight to the scheduler with the flag set to true.
        backgroundWorkScheduler.schedule(orderPartId, true)
    }

    fun cancelOrderPart(orderPartId: String) {
        backgroundWorkScheduler.cancel(orderPartId)
    }

    /** Downloads the discount card bought in this order part (BackgroundWorkScheduler.downloadDiscountCard enqueues it). */
    fun downloadDiscountCard(orderPartId: String) {
        backgroundWorkScheduler.downloadDiscountCard(orderPartId)
    }

    fun removeInfocardsAndDeviceTickets(orderId: String) {
        // Runs on Dispatchers.IO, while the other launches use viewModelScope's default main
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            ticketInfoCardsRepository.removeInfocardsAndDeviceTickets(orderId)
        }
    }

    fun saveSearchEntry(travelAction: TravelActionApiModel) {
        viewModelScope.launch {
            // A failed save is logged and swallowed, so the error never reaches the screen.
            try {
                travelActionRepository.saveTravelAction(travelAction)
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    fun updateInfocardFromBackend(id: String, setUnknownToFalse: Boolean) {
        viewModelScope.launch {
            try {
                // Forwards setUnknownToFalse, always passes false as the third argument, and only
                // logs failures.
                ticketInfoCardsRepository.reloadTicketInfoCard(id, setUnknownToFalse, false)
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }
}
