/*
 * Wraps a flow of entity lists so that collecting it collects the upstream through
 * EntityCardsCollector. Each entity list becomes one display model list, and nothing runs until
 * collect is called.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps stored discount card entities to display models as they arrive.
 */
class EntityCardsFlow(
    private val upstream: Flow<List<DiscountCardEntity>>,
) : Flow<List<DiscountCardDisplayModel>> {
    override suspend fun collect(collector: FlowCollector<List<DiscountCardDisplayModel>>) {
        upstream.collect(
            EntityCardsCollector(
                collector = collector,
            ),
        )
    }
}
