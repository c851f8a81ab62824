/*
 * Builds the small discount-card widget. Its empty layout id keeps its widgets apart from the
 * large provider's in the base class's layout check. Its content layout shows only the card name
 * and a valid-to line, with no person label.
 */
package at.talrerix.ts.features.widget.discount

import android.content.Context
import android.widget.RemoteViews
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscountCardWidgetProviderSmall : DiscountCardWidgetProviderBase() {

    override fun getLayoutId(): Int = R.layout.widget_discount_card_small_empty

    override fun createContentViews(
        context: Context,
        discountCardDisplayModel: DiscountCardDisplayModel
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_discount_card_small).apply {

            setTextViewText(R.id.card_name, discountCardDisplayModel.name)

            // When validTo is null, card_valid_to keeps whatever text the layout defines.
            formatDate(discountCardDisplayModel.validTo)?.let {
                setTextViewText(
                    R.id.card_valid_to,
                    labels.translate("settings.digitaldc.validTo", it)
                )
            }
        }

        return views
    }
}
