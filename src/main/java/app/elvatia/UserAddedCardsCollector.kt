/*
 * Takes each list of user-added card entities and sends one list of display models downstream,
 * leaving out entities that the mapper turns into null.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps user-added cards to display models as they arrive.
 */
class UserAddedCardsCollector(
    private val collector: FlowCollector<List<DiscountCardDisplayModel>>,
) : FlowCollector<List<UserAddedDiscountCardEntity>> {
    override suspend fun emit(value: List<UserAddedDiscountCardEntity>) {
        // An empty input list still produces one emission of an empty list.
        collector.emit(value.mapNotNull { card ->
            DiscountCardMapper.toDisplayModel(card)
        })
    }
}
