/*
 * Wraps a flow of KKMS card lists so that collecting it collects the upstream through
 * KkmsCardsCollector. Each list is mapped when it arrives, and nothing runs before collect.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps KKMS cards to display models as they arrive.
 */
class KkmsCardsFlow(
    private val upstream: Flow<List<KkmsDiscountCard>>,
) : Flow<List<DiscountCardDisplayModel>> {
    override suspend fun collect(collector: FlowCollector<List<DiscountCardDisplayModel>>) {
        upstream.collect(
            KkmsCardsCollector(
                collector = collector,
            ),
        )
    }
}
