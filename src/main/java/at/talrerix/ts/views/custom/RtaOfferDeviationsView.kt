/*
 * Shows the card section describing how a booked offer deviates from the original. bind shows the
 * section only when both the title and text objects exist, putting them into the layout and wiring
 * the button to the callback. Otherwise it hides the whole view.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.local.entities.InfoCardOffer

class RtaOfferDeviationsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, ResourceIds2.info_card_rta_offer_deviations, this)
    }

    fun bind(infoCardOffer: InfoCardOffer, onButtonClick: () -> Unit) {
        // This binds to the layout inflated in init on every call, without inflating again.
        val binding = ImageTextBinding.bind(this)

        if (infoCardOffer.deviationsFromOriginalOfferTitle != null && infoCardOffer.deviationsFromOriginalOfferText != null) {
            visibility = View.VISIBLE
            // The offer title goes into subtitleText and its text into titleText. A null localized
            // value leaves the previous text in place.
            infoCardOffer.deviationsFromOriginalOfferTitle?.localized?.let { binding.subtitleText.text = it }
            infoCardOffer.deviationsFromOriginalOfferText?.localized?.let { binding.titleText.text = it }
            binding.button.setOnClickListener { onButtonClick.invoke() }
        } else {
            visibility = View.GONE
        }
    }
}
