/*
 * Groups a ticket's display models with its optional order item and a cancellation flag.
 */
package at.talrerix.ts.data.models.ui.pritaLia

import at.talrerix.ts.data.local.entities.OrderItemEntity

data class GeneralPritaLia(
    val deviceTickets: List<PritaLiaDisplayModel>,
    val orderItem: OrderItemEntity?,
    val isCancelled: Boolean
)
