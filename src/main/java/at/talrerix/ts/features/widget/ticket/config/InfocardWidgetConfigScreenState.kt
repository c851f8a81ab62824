/*
 * Immutable snapshot of the config screen: selectable tickets, loading flag and last caught
 * exception.
 */
package at.talrerix.ts.features.widget.ticket.config

import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

data class InfocardWidgetConfigScreenState(
    val ticketList: List<TicketInfoCardDisplayModel> = emptyList(),
    val isLoading: Boolean = false,
    val error: Exception? = null
)
