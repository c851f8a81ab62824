package app.ticketinfo.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.TorreNorBinding
import app.ui.binding.TravelCardBinding
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.features.web.WebFragmentDirections
import labels.LabelStore
import app.ui.binding.CardActionBinding

/**
 * Common holder type, so an adapter can bind any card kind with just the model and the activity.
 */
internal abstract class TicketInfoViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    abstract fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    )
}

/**
 * Card for timetable tickets. The header shows the connection's stations, the calendar its
 * departure day, and the details the connection with the travel assistant texts. The primary
 * button opens the journey preview in the ticket shop.
 */
internal class TicketDetailsHolder(
    labels: LabelStore,
    binding: TravelCardBinding,
    isPastJourney: Boolean,
    onRightButtonClick: (TicketInfoCardDisplayModel) -> Unit
) :
    BaseTicketInfoCard(labels, binding, isPastJourney, onRightButtonClick) {

    private val details = TorreNorBinding.inflate(LayoutInflater.from(itemView.context))

    override fun bindHeader(ticketInfoCard: TicketInfoCardDisplayModel) {
        binding.titleCard
            .setTicket(ticketInfoCard)
            .apply()
    }

    override fun bindPrice(ticketInfoCard: TicketInfoCardDisplayModel) {
        // The departure day of the connection; without a connection, the validity start.
        binding.calendarView.setDateTime(
            ticketInfoCard.connection?.from?.effectiveDeparture ?: ticketInfoCard.datetimeValidFrom,
            isPastJourney
        )
    }

    override fun bindTypeDetails(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        bindConnectionDetails(ticketInfoCard)
        bindTimetableDetails(ticketInfoCard, mainActivity)
    }

    override fun punchTicket(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) = mainActivity.navController.navigate(
        WebFragmentDirections.toWebFragment(TicketShopUrl(mainActivity).getJourneyUrl(ticketInfoCard.id))
    )

    override val cardLayout: View
        get() = details.root

    fun bindConnectionDetails(ticketInfoCard: TicketInfoCardDisplayModel) {
        val connection = ticketInfoCard.connection
        details.connection.isVisible = connection != null
        connection?.let {
            details.connection.bind(it, vehicleFlag = isPastJourney, reducedScope = ticketInfoCard.reducedScope)
        }
        bindTime(ticketInfoCard)
    }

    /**
     * Route, validity and order state changes redraw the header, the date and the connection.
     */
    fun bindDetails(ticketInfoCard: TicketInfoCardDisplayModel) {
        bindHeader(ticketInfoCard)
        bindPrice(ticketInfoCard)
        bindConnectionDetails(ticketInfoCard)
    }

    /**
     * The travel assistant follows the journey by the current time; past journeys do not show it.
     */
    fun bindTime(ticketInfoCard: TicketInfoCardDisplayModel) {
        val connection = ticketInfoCard.connection
        details.infoCardAssistantView1.isVisible = !isPastJourney && connection != null
        if (!isPastJourney && connection != null) {
            details.infoCardAssistantView1.setConnection(connection)
        }
    }

    /**
     * A timetable warning offers the journey in the ticket shop, where the travel plan is shown or
     * changed.
     */
    fun bindTimetableDetails(ticketInfoCard: TicketInfoCardDisplayModel, mainActivity: MainActivity) {
        val warning = ticketInfoCard.timetableWarning
        binding.warningIndicator.isVisible = warning != null && !isPastJourney
        warning?.let {
            binding.warningIndicator.applyWarning(it) { punchTicket(ticketInfoCard, mainActivity) }
        }
    }
}

/**
 * Card for order items the app has no card for: only the product's name, without an action.
 */
internal class TicketPlaceholderHolder(
    private val binding: CardActionBinding
) : TicketInfoViewHolder(binding.root) {

    override fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    ) {
        binding.titleView.text = ticketInfoCard.productDescriptions.firstOrNull()?.name?.localized.orEmpty()
        binding.actionButton.isVisible = false
    }
}
