/*
 * Binds the shared travel card layout for each kind of ticket card in a RecyclerView. bindCard
 * first resets the parts that a reused holder may still show, then calls the subclass hooks in a
 * fixed order: bindPrice, bindHeader, then bindTypeDetails once the subclass's cardLayout sits in
 * detailsLayout. It then binds the buttons, reductions, connection and lock state. Subclasses
 * supply the header, date, detail view and punch action. The primary button runs punchTicket, and
 * the secondary button and top divider run the onRightButtonClick callback.
 */
package app.ticketinfo.cards

import android.view.View
import androidx.core.view.isVisible
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import app.ui.binding.TravelCardBinding
import labels.LabelStore
import formatting.ReductionTextFormatter
import app.support.isTalkBackActive
import app.support.ticketCardAction

internal abstract class BaseTicketInfoCard(
    val labels: LabelStore,
    val binding: TravelCardBinding,
    val isPastJourney: Boolean,
    private val onRightButtonClick: (TicketInfoCardDisplayModel) -> Unit
) : TicketInfoViewHolder(binding.root) {

    abstract fun bindHeader(ticketInfoCard: TicketInfoCardDisplayModel)

    abstract fun bindPrice(ticketInfoCard: TicketInfoCardDisplayModel)

    abstract fun bindTypeDetails(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    )

    abstract fun punchTicket(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    )

    abstract val cardLayout: View

    /**
     * Default primary button label; subclasses override it to match their own punchTicket.
     */
    open fun getButtonText(ticketInfoCard: TicketInfoCardDisplayModel): String =
        labels.translate("infoCards.cardTicketinfo.journeyPreview") + " ›"

    /**
     * Secondary button label comes from the label key of the card's action type, with the same
     * trailing arrow.
     */
    private fun getProductLabel(ticketInfoCard: TicketInfoCardDisplayModel) =
        labels.translate(ticketInfoCard.ticketCardAction().labelKey) + " ›"

    override fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        binding.journeyVia.isVisible = false
        // cardLayout is the same view on every bind, so it must be detached here; adding a view
        // that already has a parent to detailsLayout would throw.
        binding.detailsLayout.removeAllViews()

        // Exactly one of the calendar and the icon is shown: multiplier tickets get the icon, all
        // other types the calendar.
        binding.calendarView.isVisible = ticketInfoCard.orderItemType != OrderItemType.MULTIPLIER
        binding.iconView.isVisible = ticketInfoCard.orderItemType == OrderItemType.MULTIPLIER
        bindPrice(ticketInfoCard)
        bindHeader(ticketInfoCard)

        binding.travellersView.setPassengers(ticketInfoCard.passengers)
        // The subclass detail view is attached before bindTypeDetails fills it.
        binding.detailsLayout.addView(cardLayout)
        bindTypeDetails(ticketInfoCard, mainActivity)
        bindPrimaryButton(ticketInfoCard, mainActivity)
        bindSecondaryButtons(ticketInfoCard)
        bindReduction(ticketInfoCard)
        bindConnection(ticketInfoCard.connection, mainActivity)
        // primaryText serves as the lock reason; the Product and Route cards also read a non-null
        // primaryText as "not valid".
        bindLockedState(ticketInfoCard.primaryText)
    }

    private fun bindLockedState(lockedReason: String?) {
        binding.lockedIndicator.setLockedState(lockedReason)
    }

    private fun bindReduction(ticketInfoCard: TicketInfoCardDisplayModel) {
        // The formatter runs even for an empty list; the view is just hidden then.
        binding.tsTextViewReduction.isVisible = ticketInfoCard.relevantReductions.isNotEmpty()
        binding.tsTextViewReduction.text = ReductionTextFormatter.format(
            ticketInfoCard.relevantReductions,
            labels
        )
    }

    fun bindConnection(connection: Connection?, mainActivity: MainActivity) {
        // isPastJourney is fixed per holder, so a past-journey holder never hands a connection to
        // the info view.
        if (!isPastJourney)
            binding.himInfoCard.setConnection(connection, mainActivity)
    }

    fun bindPrimaryButton(ticketInfoCard: TicketInfoCardDisplayModel, mainActivity: MainActivity) {
        val button = binding.primaryButton

        button.text = getButtonText(ticketInfoCard)
        // The button is always given text and a click listener, but is only visible when
        // isActionable allows it.
        button.isVisible = isActionable(ticketInfoCard)
        button.setOnClickListener { punchTicket(ticketInfoCard, mainActivity) }
    }

    fun bindSecondaryButtons(ticketInfoCard: TicketInfoCardDisplayModel) {
        binding.secondaryButton.text = getProductLabel(ticketInfoCard)
        binding.secondaryButton.setOnClickListener { onRightButtonClick(ticketInfoCard) }

        // With TalkBack on, only the secondary button reacts to clicks
        if (!binding.topDivider.context.isTalkBackActive()) {
            binding.topDivider.setOnClickListener { onRightButtonClick(ticketInfoCard) }
        }
    }

    // The primary action is offered for timetable tickets and for multi tickets with active and unused strips
    private fun isActionable(ticketInfoCard: TicketInfoCardDisplayModel) = with(ticketInfoCard) {
        // This reads the model's own isPastJourney, not the holder's. Example: a multiplier with
        // activeCount 1, unusedCount 3 and no deviceId is actionable; activeCount 2 with
        // unusedCount 0 is not; a null multiplierInfo gives null, which "== true" turns into
        // false.
        !ticketInfoCard.isPastJourney && when (orderItemType) {
            OrderItemType.MULTIPLIER -> multiplierInfo?.let { multiplier ->
                multiplier.activeCount > 0 &&
                    multiplier.unusedCount > 0 &&
                    (isValidatedWithDevice || ticketInfoCard.deviceId == null)
            } == true
            OrderItemType.SEASONTICKET -> false
            OrderItemType.TIMETABLE -> true
            else -> false
        }
    }
}
