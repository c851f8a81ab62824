/*
 * Immutable screen state holding the selectable cards, a loading flag and any fetch error, all
 * empty by default.
 */
package at.talrerix.ts.features.widget.discount.config

import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel

data class DiscountWidgetConfigScreenState(
    val cardList: List<DiscountCardDisplayModel> = emptyList(),
    val isLoading: Boolean = false,
    val error: Exception? = null,
)
