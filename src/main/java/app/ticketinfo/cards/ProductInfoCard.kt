/*
 * Shows a product ticket that has no route. The header is the first product description's name,
 * and the calendar shows the validity start. The detail view holds the validity category and
 * either a validity text or a not-valid label. punchTicket does nothing here, so the primary
 * button only ever has the base visibility rule.
 */
package app.ticketinfo.cards

import android.view.LayoutInflater
import android.view.View
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.formatValidityInfo
import at.talrerix.ts.views.custom.TripType
import app.ui.binding.GuidelineTextBinding
import app.ui.binding.TravelCardBinding
import labels.LabelStore

internal class ProductInfoCard(
    labels: LabelStore,
    binding: TravelCardBinding,
    isPastJourney: Boolean,
    onRightButtonClick: (TicketInfoCardDisplayModel) -> Unit
) :
    BaseTicketInfoCard(labels, binding, isPastJourney, onRightButtonClick) {

    /**
     * Inflated once; the base bind re-attaches it to detailsLayout on every bind.
     */
    private val binding4 = GuidelineTextBinding.inflate(LayoutInflater.from(itemView.context))

    override fun bindHeader(ticketInfoCard: TicketInfoCardDisplayModel) {
        // With no description or no name, the title card is not updated and keeps its previous
        // content.
        ticketInfoCard.productDescriptions
            .firstOrNull()
            ?.name
            ?.localized
            ?.let {
                binding.titleCard
                    .setPlainTitle(it)
                    .setDirection(TripType.PLAIN)
                    .apply()
            }
    }

    override fun bindPrice(ticketInfoCard: TicketInfoCardDisplayModel) {
        binding.calendarView.setDateTime(ticketInfoCard.datetimeValidFrom, isPastJourney)
    }

    override fun bindTypeDetails(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        bindValidity(ticketInfoCard)
    }

    /**
     * No punch action for this card type.
     */
    override fun punchTicket(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) = Unit

    override val cardLayout: View
        get() = binding4.root

    fun bindValidity(ticketInfoCard: TicketInfoCardDisplayModel) {
        // A null category leaves the first line as it was on the reused view.
        ticketInfoCard.validityInfo?.category?.let {
            binding4.firstTextView.text = it.localized.uppercase()
        }

        // A non-null primaryText, which the base also passes as the lock reason, replaces the
        // validity text with the not-valid label.
        if (ticketInfoCard.primaryText != null) {
            binding4.secondTextView.setLabelKey("infoCards.cardTicketinfo.notValid")
        } else {
            binding4.secondTextView.text = ticketInfoCard.validityInfo.formatValidityInfo()
        }
    }
}
