/*
 * Takes each list of stored card entities and sends one list of display models downstream, leaving
 * out entities that the mapper turns into null.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps stored discount card entities to display models as they arrive.
 */
class EntityCardsCollector(
    private val collector: FlowCollector<List<DiscountCardDisplayModel>>,
) : FlowCollector<List<DiscountCardEntity>> {
    override suspend fun emit(value: List<DiscountCardEntity>) {
        // An empty entity list still produces an emission of an empty list.
        collector.emit(value.mapNotNull { card ->
            DiscountCardMapper.toDisplayModel(card)
        })
    }
}
