/*
 * Shows a ticket bound to a route. The header gets the ticket and the from/to station names, but
 * only when both names exist. The calendar shows the validity start, and the detail view holds the
 * validity category and text, under the same rules as ProductInfoCard. After the base bind, a via
 * line lists the intermediate stops. punchTicket does nothing.
 */
package app.ticketinfo.cards

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.formatValidityInfo
import app.ui.binding.GuidelineTextBinding
import app.ui.binding.TravelCardBinding
import labels.LabelStore
import app.ui.TextListFormatter

internal class RouteInfoCard(
    labels: LabelStore,
    binding: TravelCardBinding,
    isPastJourney: Boolean,
    onRightButtonClick: (TicketInfoCardDisplayModel) -> Unit
) :
    BaseTicketInfoCard(labels, binding, isPastJourney, onRightButtonClick) {

    private val binding3 = GuidelineTextBinding.inflate(LayoutInflater.from(itemView.context))

    override fun bindHeader(ticketInfoCard: TicketInfoCardDisplayModel) {
        ticketInfoCard.route?.let {
            val from = it.from?.name
            val to = it.to?.name
            // If either name is missing, the header is left unchanged rather than half filled.
            if (from != null && to != null) {
                binding.titleCard
                    .setTicket(ticketInfoCard)
                    .setRoute(from, to)
                    .apply()
            }
        }
    }

    override fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        super.bindCard(ticketInfoCard, mainActivity)
        // Must follow super: the base bind hides journeyVia, and only then may bindVia show it
        // again.
        bindVia(ticketInfoCard)
    }

    override fun bindPrice(ticketInfoCard: TicketInfoCardDisplayModel) {
        binding.calendarView.setDateTime(
            ticketInfoCard.datetimeValidFrom,
            isPastJourney
        )
    }

    override fun bindTypeDetails(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        bindValidity(ticketInfoCard)
    }

    override fun punchTicket(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) = Unit

    override val cardLayout: View
        get() = binding3.root

    private fun bindVia(ticketInfoCard: TicketInfoCardDisplayModel) {
        val route = ticketInfoCard.route
        // A null route or empty via list leaves journeyVia hidden from the base reset.
        if (!route?.vias.isNullOrEmpty()) {
            binding.journeyVia.isVisible = true
            // Joins the via names after a "via" label with an "and" label between them, in bold.
            binding.journeyVia.text = TextListFormatter.joinViaNames(
                viaNames = route?.vias,
                labelStart = labels.translate("routes.via"),
                labelAnd = labels.translate("routes.and"),
                boldNames = true
            )
        }
    }

    fun bindValidity(ticketInfoCard: TicketInfoCardDisplayModel) {
        ticketInfoCard.validityInfo?.category?.let {
            binding3.firstTextView.text = it.localized.uppercase()
        }

        // A non-null primaryText shows the not-valid label instead of the formatted validity.
        if (ticketInfoCard.primaryText != null) {
            binding3.secondTextView.setLabelKey("infoCards.cardTicketinfo.notValid")
        } else {
            binding3.secondTextView.text = ticketInfoCard.validityInfo.formatValidityInfo()
        }
    }
}
