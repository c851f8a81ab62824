/*
 * Shows a multi-strip ticket. After the base bind it hides travellers and via, and picks the past
 * or current ticket icon. Its detail view is a button row, inflated once per holder.
 * bindTypeDetails fills it with a strips-screen button and with active and unused strip texts from
 * multiplierInfo; past journeys get cancelled, expired or unused wording instead. The primary
 * button is labelled as punch and forwards the card to onTicketPunched, and serverTime decides
 * whether a past ticket has expired.
 */
package app.ticketinfo.cards

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.features.stripsScreen.StripScreenFragmentDirections
import at.talrerix.ts.views.custom.TripType
import app.ticket.infocards2.CardType
import app.config.TimeProvider
import app.ui.binding.ButtonRowBinding
import app.ui.binding.TravelCardBinding
import datetime.DateFormat2 as DateFormats
import labels.LabelStore
import app.support.ticketCardAction

internal class MultiTicketInfoCard(
    labels: LabelStore,
    binding: TravelCardBinding,
    isPastJourney: Boolean,
    onRightButtonClick: (TicketInfoCardDisplayModel) -> Unit,
    private val onTicketPunched: (TicketInfoCardDisplayModel) -> Unit,
    private val serverTime: TimeProvider
) :
    BaseTicketInfoCard(labels, binding, isPastJourney, onRightButtonClick) {

    /**
     * Inflated without a parent and reused on every bind; the base class re-attaches it through
     * cardLayout.
     */
    private val binding2 = ButtonRowBinding.inflate(LayoutInflater.from(itemView.context))

    override fun bindHeader(ticketInfoCard: TicketInfoCardDisplayModel) {
        ticketInfoCard.entrypoint
            ?.title
            ?.localized
            ?.let {
                binding.titleCard
                    .setPlainTitle(it)
                    .setDirection(TripType.PLAIN)
                    .apply()
            }
    }

    override fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        // super runs first so the settings below override what the base bind set on the same
        // views.
        super.bindCard(ticketInfoCard, mainActivity)

        binding.travellersView.isVisible = false
        binding.journeyVia.isVisible = false
        binding.iconView.setImageResource(
            when {
                isPastJourney -> AppIcons.ticketIconPast
                else -> AppIcons.ticketIcon
            }
        )
    }

    override fun bindPrice(ticketInfoCard: TicketInfoCardDisplayModel) {
        // nothing to bind for multi tickets
    }

    override fun bindTypeDetails(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        with(binding2.actionButton) {
            text = labels.translate("infoCards.cardTicketinfo.multiticket.stripScreen.button") + " ›"
            // Hidden when the card's action is MULTI_TICKET_DETAILS; the click navigates by card
            // id.
            isVisible = ticketInfoCard.ticketCardAction() != CardType.MULTI_TICKET_DETAILS
            setOnClickListener {
                openStripsScreen(
                    mainActivity,
                    ticketInfoCard,
                    it
                )
            }
        }

        // With no multiplierInfo neither text is touched, so a reused holder keeps its previous
        // title and subtitle.
        ticketInfoCard.multiplierInfo?.let {
            if (isPastJourney) {
                bindPastMultiplier(ticketInfoCard, it)
            } else {
                bindMultiplier(it)
            }
        }
    }

    /**
     * The cutoff is the earliest validTo among active tickets, formatted as hours and minutes. For
     * example, 14:30 and 16:00 give "14:30"; null or empty activeTickets, or no validTo at all,
     * give an empty string.
     */
    private fun bindMultiplier(multiplierInfo: MultiplierInfo) {
        // earliest end of validity among the active tickets
        val cutoff = multiplierInfo.activeTickets
            .orEmpty()
            .mapNotNull { it.validTo }
            .minOrNull()
            ?.format(DateFormats.HH_mm.createFormatter()).orEmpty()

        binding2.titleView.apply {
            // A count of 1 uses the single key with the cutoff, and every other count uses the
            // multiple key with count and cutoff. Zero also takes the multiple branch, but the
            // title is then hidden below.
            text = when (multiplierInfo.activeCount) {
                1 -> labels.translate("infoCards.cardTicketinfo.multiticket.active.single", cutoff)
                else -> labels.translate(
                    "infoCards.cardTicketinfo.multiticket.active.multiple",
                    multiplierInfo.activeCount,
                    cutoff
                )
            }
            isVisible = multiplierInfo.activeCount != 0
        }

        // Same single/multiple split for unused strips, using the subtitle view's own label store;
        // 0 unused takes the multiple key.
        binding2.subtitleView.setText(
            when (multiplierInfo.unusedCount) {
                1 -> binding2.subtitleView.labels.translate("infoCards.cardTicketinfo.multiticket.unused.single")
                else -> binding2.subtitleView.labels.translate(
                    "infoCards.cardTicketinfo.multiticket.unused.multiple",
                    multiplierInfo.unusedCount
                )
            }
        )
    }

    private fun bindPastMultiplier(
        ticketInfoCard: TicketInfoCardDisplayModel,
        multiplierInfo: MultiplierInfo
    ) {
        // Branch priority is cancelled, then expired, then unused count, so a cancelled ticket
        // never shows an expiry date.
        val cancelledState = ticketInfoCard.state == OrderState.CANCELLED
        // A null validTo counts as not expired; expiry is judged against the provider's current
        // time.
        val isExpired = ticketInfoCard.validTo?.isBefore(serverTime.getCurrentTime()) == true

        // Past cards show only the subtitle.
        binding2.titleView.isVisible = false
        binding2.subtitleView.text = when {
            cancelledState -> binding2.subtitleView.labels.translate("infoCards.cardTicketinfo.multiticket.cancelled")
            // validTo is non-null whenever isExpired is true, so the empty-string fallback only
            // satisfies the type.
            isExpired -> ticketInfoCard.validTo
                ?.format(DateFormats.d_MMM_uuuu.createFormatter())
                ?.let {
                    binding2.subtitleView.labels.translate("infoCards.cardTicketinfo.multiticket.expiredOn", it)
                } ?: ""
            multiplierInfo.unusedCount == 1 -> binding2.subtitleView.labels.translate(
                "infoCards.cardTicketinfo.multiticket.unused.single",
                multiplierInfo.unusedCount
            )
            else -> binding2.subtitleView.labels.translate(
                "infoCards.cardTicketinfo.multiticket.unused.multiple",
                multiplierInfo.unusedCount
            )
        }
    }

    /**
     * Punching is left to the owner of the list through the callback.
     */
    override fun punchTicket(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) = onTicketPunched(ticketInfoCard)

    private fun openStripsScreen(
        mainActivity: MainActivity,
        ticketInfoCard: TicketInfoCardDisplayModel,
        it: View?
    ) = mainActivity.navController.navigate(
        StripScreenFragmentDirections.toDirections(ticketInfoCard.id)
    )

    /**
     * Replaces the journey-preview label, since the primary action here is punching a strip.
     */
    override fun getButtonText(ticketInfoCard: TicketInfoCardDisplayModel) =
        labels.translate("infoCards.cardTicketinfo.multiticket.punch.button") + " ›"

    override val cardLayout: View
        get() = binding2.root
}
