/*
 * Pairs one ticket display model with the order item it belongs to.
 */
package at.talrerix.ts.features.deviceTickets

import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.models.ui.pritaLia.PritaLiaDisplayModel

data class PritaLiaInfo(
    val pritaLia: PritaLiaDisplayModel,
    val orderItemEntity: OrderItemEntity
)
