/*
 * Builds the large discount-card widget. Its empty layout id is what the base class matches
 * widgets against. Its content layout shows the card name, the person label and a translated
 * valid-to line, and the base then adds the icon, colours and click intent.
 */
package at.talrerix.ts.features.widget.discount

import android.content.Context
import android.widget.RemoteViews
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscountCardWidgetProviderBig : DiscountCardWidgetProviderBase() {

    override fun getLayoutId(): Int = R.layout.widget_discount_card_big_empty

    override fun createContentViews(
        context: Context,
        discountCardDisplayModel: DiscountCardDisplayModel
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_discount_card_big).apply {

            setTextViewText(R.id.card_name, discountCardDisplayModel.name)

            // A missing person label becomes an empty string, so the view shows no text rather
            // than stale content.
            setTextViewText(
                R.id.card_person_label,
                discountCardDisplayModel.getPersonLabel() ?: ""
            )

            // Sets the valid-to text only when a date exists, passing the formatted date into the
            // translation.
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
