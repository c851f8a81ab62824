/*
 * Takes each list of KKMS cards and sends one list of display models downstream, leaving out cards
 * that the mapper turns into null.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps KKMS cards to display models as they arrive.
 */
class KkmsCardsCollector(
    private val collector: FlowCollector<List<DiscountCardDisplayModel>>,
) : FlowCollector<List<KkmsDiscountCard>> {
    override suspend fun emit(value: List<KkmsDiscountCard>) {
        // Every upstream list gives exactly one emission, and that includes an empty list.
        collector.emit(value.mapNotNull { card ->
            DiscountCardMapper.toDisplayModel(card)
        })
    }
}
