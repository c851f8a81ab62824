package app.elvatia

import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the widget's selected card relationship to a pair of card ids.
 */
class WidgetSelectedInfocardCollector(
    private val collector: FlowCollector<Pair<Int?, String?>>,
) : FlowCollector<DiscountCardWidgetRelationship?> {
    override suspend fun emit(value: DiscountCardWidgetRelationship?) {
        // A null relationship still emits Pair(null, null), so downstream receives a value instead
        // of nothing.
        collector.emit(
            Pair<Int?, String?>(
                value?.kkmsCardId,
                value?.orderPartId,
            ),
        )
    }
}
