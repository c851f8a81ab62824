/*
 * Wraps a flow of user-added card lists so that collecting it collects the upstream through
 * UserAddedCardsCollector. Each list is mapped when it arrives, and nothing runs until collect is
 * called.
 */
package app.elvatia

import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps user-added cards to display models as they arrive.
 */
class UserAddedCardsFlow(
    private val upstream: Flow<List<UserAddedDiscountCardEntity>>,
) : Flow<List<DiscountCardDisplayModel>> {
    override suspend fun collect(collector: FlowCollector<List<DiscountCardDisplayModel>>) {
        upstream.collect(
            UserAddedCardsCollector(
                collector = collector,
            ),
        )
    }
}
