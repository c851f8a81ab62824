/*
 * Loads the tickets a user can choose from when configuring the info card widget and exposes them
 * as screen state. fetchData launches on viewModelScope, marks loading, asks the repository to
 * refresh journeys, then always reads the stored info cards once. It keeps only timetable, shop
 * and season tickets and publishes them with loading cleared.
 */
package at.talrerix.ts.features.widget.ticket.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket.infocards.TicketInfoCardsRepository
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InfocardConfigViewModel(
    private val repository: TicketInfoCardsRepository
) : ViewModel() {

    /**
     * The mutable flow stays private and uiState exposes it read-only; every change goes through
     * update with copy.
     */
    private val state = MutableStateFlow(InfocardWidgetConfigScreenState())
    val uiState: Flow<InfocardWidgetConfigScreenState> = state

    fun fetchData() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }

            try {

                repository.loadJourneys(0, 10, false, true)

            } catch (e: Exception) {
                // The caught exception stays in state after the finally block, because that block
                // only sets isLoading and ticketList.
                state.update { it.copy(isLoading = false, error = e) }
            } finally {
                // the stored tickets are loaded whether or not the refresh succeeded
                repository
                    .observeTicketInfoCards(10, false)
                    .map { tickets ->
                        tickets.filter {
                            // firstOrNull takes a single emission, so the list is a snapshot that
                            // is not updated later; cards of any other order type are dropped.
                            it.orderItemType in arrayOf(
                                OrderItemType.TIMETABLE,
                                OrderItemType.SHOP,
                                OrderItemType.SEASONTICKET
                            )
                        }
                    }
                    .firstOrNull().let { ticketList ->
                        state.update {
                            // firstOrNull gives null if the flow completes without emitting, and
                            // that case is shown as an empty list.
                            it.copy(
                                isLoading = false,
                                ticketList = ticketList ?: emptyList()
                            )
                        }
                    }
            }
        }
    }

}
