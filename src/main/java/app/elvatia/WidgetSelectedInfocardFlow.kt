package app.elvatia

import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the widget's selected card relationship to a pair of card ids.
 */
class WidgetSelectedInfocardFlow(
    private val upstream: Flow<DiscountCardWidgetRelationship?>,
) : Flow<Pair<Int?, String?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int?, String?>>) {
        // Upstream nulls are not filtered out. Every upstream value, null included, reaches the
        // collector as one pair.
        upstream.collect(
            WidgetSelectedInfocardCollector(
                collector = collector,
            ),
        )
    }
}
