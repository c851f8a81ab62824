/*
 * Shows ticket info cards in a RecyclerView, picking a card holder from each item's order item
 * type and rebinding only the parts of a card that changed. getItemViewType turns the order item
 * type into a view type number, onCreateViewHolder builds the matching holder, and the full
 * onBindViewHolder hands the whole item to that holder. When TicketInfoCardDiffCallback reports a
 * set of changes, the payload overload of onBindViewHolder sends each change through bindChange to
 * a narrow bind method chosen by the holder's concrete class. Button clicks come back through
 * rightButtonClicked and onTicketPunched, which navigate or ask the main activity to confirm a
 * punch.
 */
package app.ticket.infocards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.ListAdapter
import app.config.TimeProvider
import app.support.dpToPx
import app.support.ticketCardAction
import app.ticketinfo.cards.BaseTicketInfoCard
import app.ticketinfo.cards.MultiTicketInfoCard
import app.ticketinfo.cards.ProductInfoCard
import app.ticketinfo.cards.RouteInfoCard
import app.ticketinfo.cards.TicketDetailsHolder
import app.ticketinfo.cards.TicketInfoViewHolder
import app.ticketinfo.cards.TicketPlaceholderHolder
import app.ui.binding.CardActionBinding
import app.ui.binding.TravelCardBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.features.deviceTickets.DeviceTickets
import at.talrerix.ts.features.stripsScreen.StripScreenFragmentDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import labels.LabelStore

/**
 * isForViewPager decides whether applyMargins changes a new card's layout, isPastJourney goes to
 * every card holder built for view types 2 to 5, and serverTime reaches only MultiTicketInfoCard.
 */
internal class TicketInfoCardAdapter(
    private val labels: LabelStore,
    private val mainActivity: MainActivity,
    private val isForViewPager: Boolean = true,
    private val isPastJourney: Boolean = false,
    private val serverTime: TimeProvider
) : ListAdapter<TicketInfoCardDisplayModel, TicketInfoViewHolder>(TicketInfoCardDiffCallback()) {

    companion object

    /**
     * Inflates the travel card layout against the parent without attaching it, because
     * RecyclerView attaches holder views itself; passing the parent gives the root layout params,
     * which applyMargins then copies. Margins are set here once, when a holder is created, not on
     * each bind.
     */
    private fun inflateBinding(parent: ViewGroup): TravelCardBinding {
        return TravelCardBinding
            .bind(LayoutInflater.from(parent.context).inflate(ResourceIds2.travel_card, parent, false))
            .also { applyMargins(it.root) }
    }

    /**
     * Every holder gets the new connection; a TicketDetailsHolder also rebinds its connection
     * details from the whole item.
     */
    private fun bindConnection(
        holder: BaseTicketInfoCard,
        ticketInfoCard: TicketInfoCardDisplayModel
    ) {
        holder.bindConnection(ticketInfoCard.connection, mainActivity)
        if (holder is TicketDetailsHolder) {
            holder.bindConnectionDetails(ticketInfoCard)
        }
    }

    private fun bindOrderState(holder: BaseTicketInfoCard, ticketInfoCard: TicketInfoCardDisplayModel) {
        holder.bindSecondaryButtons(ticketInfoCard)
        if (holder is TicketDetailsHolder) {
            holder.bindDetails(ticketInfoCard)
        }
    }

    /**
     * A holder that is neither a TicketDetailsHolder nor a RouteInfoCard is left as it is on a
     * route change until its next full bind.
     */
    private fun bindRoute(holder: BaseTicketInfoCard, ticketInfoCard: TicketInfoCardDisplayModel) {
        when (holder) {
            is TicketDetailsHolder -> holder.bindDetails(ticketInfoCard)
            is RouteInfoCard -> holder.bindHeader(ticketInfoCard)
        }
    }

    private fun bindTime(holder: BaseTicketInfoCard, ticketInfoCard: TicketInfoCardDisplayModel) {
        if (holder is TicketDetailsHolder) {
            holder.bindTime(ticketInfoCard)
        }
    }

    /**
     * A TicketDetailsHolder rebuilds its whole detail section, while route and product cards
     * update only their validity part; a holder matching none of these three classes is left
     * unchanged.
     */
    private fun bindValidity(holder: BaseTicketInfoCard, ticketInfoCard: TicketInfoCardDisplayModel) {
        when (holder) {
            is TicketDetailsHolder -> holder.bindDetails(ticketInfoCard)
            is RouteInfoCard -> holder.bindValidity(ticketInfoCard)
            is ProductInfoCard -> holder.bindValidity(ticketInfoCard)
        }
    }

    private fun bindTimetableWarning(
        holder: BaseTicketInfoCard,
        ticketInfoCard: TicketInfoCardDisplayModel
    ) {
        (holder as? TicketDetailsHolder)?.bindTimetableDetails(ticketInfoCard, mainActivity)
    }

    /**
     * Passed to MultiTicketInfoCard as its punch callback and also called from the TICKET_PUNCH
     * branch of rightButtonClicked; the activity confirms the punch by item id.
     */
    private fun onTicketPunched(ticketInfoCard: TicketInfoCardDisplayModel) {
        mainActivity.confirmPunch(ticketInfoCard.id)
    }

    /**
     * Maps one change kind to the smallest rebind that covers it. ACQUISITION and
     * VALIDATED_WITH_DEVICE both rebind just the secondary buttons. Several kinds can reach the
     * same method, so a TicketDetailsHolder whose payload holds both ROUTE and VALIDITY runs
     * bindDetails twice.
     */
    private fun bindChange(
        key: TicketInfoCardDiffCallback.TicketInfoCardChange,
        holder: BaseTicketInfoCard,
        ticketInfoCard: TicketInfoCardDisplayModel
    ) {
        when (key) {
            TicketInfoCardDiffCallback.TicketInfoCardChange.TIME -> bindTime(holder, ticketInfoCard)
            TicketInfoCardDiffCallback.TicketInfoCardChange.ACQUISITION, TicketInfoCardDiffCallback.TicketInfoCardChange.VALIDATED_WITH_DEVICE -> holder.bindSecondaryButtons(
                ticketInfoCard
            )
            TicketInfoCardDiffCallback.TicketInfoCardChange.CONNECTION -> bindConnection(
                holder,
                ticketInfoCard
            )

            TicketInfoCardDiffCallback.TicketInfoCardChange.VALIDITY -> bindValidity(
                holder,
                ticketInfoCard
            )
            TicketInfoCardDiffCallback.TicketInfoCardChange.ROUTE -> bindRoute(
                holder,
                ticketInfoCard
            )
            TicketInfoCardDiffCallback.TicketInfoCardChange.ORDER_STATE -> bindOrderState(
                holder,
                ticketInfoCard
            )
            TicketInfoCardDiffCallback.TicketInfoCardChange.TIMETABLE_WARNING -> bindTimetableWarning(
                holder,
                ticketInfoCard
            )
            // Only MultiTicketInfoCard holders react to a multiplier change; they refresh the
            // secondary and primary buttons and the type details.
            TicketInfoCardDiffCallback.TicketInfoCardChange.MULTIPLIER_INFO -> (holder as? MultiTicketInfoCard)?.run {
                bindSecondaryButtons(ticketInfoCard)
                bindPrimaryButton(ticketInfoCard, mainActivity)
                bindTypeDetails(ticketInfoCard, mainActivity)
            }
        }
    }

    /**
     * The action comes from ticketCardAction on the item. Each branch yields navigation directions
     * or null; TICKET_PUNCH returns null after asking for a punch confirmation, so the trailing
     * let navigates for every other action. TICKET_DETAILS, GET_PDF, SHOW_DEP_CODE and GET_TICKET
     * all open the voucher URL for the item id, while CANCELLATION_DETAILS opens the tariffs URL.
     */
    private fun rightButtonClicked(ticketInfoCard: TicketInfoCardDisplayModel) {
        when (ticketInfoCard.ticketCardAction()) {
            CardType.MULTI_TICKET_DETAILS -> StripScreenFragmentDirections.toDirections(ticketInfoCard.id)
            CardType.TICKET_PUNCH -> {
                onTicketPunched(ticketInfoCard)
                null
            }
            CardType.CANCELLATION_DETAILS -> WebFragmentDirections.toWebFragment(
                TicketShopUrl(
                    mainActivity
                ).getTariffsUrl(
                    ticketInfoCard.id
                )
            )
            CardType.TICKET_DETAILS -> WebFragmentDirections.toWebFragment(
                TicketShopUrl(mainActivity).getVoucherUrl(
                    ticketInfoCard.id
                )
            )
            CardType.GET_PDF -> WebFragmentDirections.toWebFragment(
                TicketShopUrl(mainActivity).getVoucherUrl(
                    ticketInfoCard.id
                )
            )
            CardType.SHOW_DEP_CODE -> WebFragmentDirections.toWebFragment(
                TicketShopUrl(mainActivity).getVoucherUrl(
                    ticketInfoCard.id
                )
            )
            CardType.GET_TICKET -> WebFragmentDirections.toWebFragment(
                TicketShopUrl(mainActivity).getVoucherUrl(
                    ticketInfoCard.id
                )
            )
            // isMultiTicket is true only when the order item type is MULTIPLIER.
            CardType.SHOW_TICKET -> DeviceTickets.openTicket(
                ticketInfoCard.id,
                isMultiTicket = ticketInfoCard.orderItemType == OrderItemType.MULTIPLIER
            )
        }?.let { mainActivity.navController.navigate(it) }
    }

    // Cards outside a view pager wrap their content and get side and bottom margins.
    private fun applyMargins(root: View) {
        if (!isForViewPager) {
            // The MarginLayoutParams copy keeps the inflated width, then height becomes
            // WRAP_CONTENT; margins are 5 dp left and right, 0 at the top and 24 dp at the bottom,
            // each cut to whole pixels by toInt.
            root.layoutParams = (MarginLayoutParams(root.layoutParams)).apply {
                height = MarginLayoutParams.WRAP_CONTENT
                setMargins(
                    root.context.dpToPx(5f).toInt(),
                    0,
                    root.context.dpToPx(5f).toInt(),
                    root.context.dpToPx(24f).toInt()
                )
            }
        }
    }

    override fun onBindViewHolder(holder: TicketInfoViewHolder, position: Int) {
        holder.bindCard(getItem(position)!!, mainActivity)
    }

    override fun onBindViewHolder(
        holder: TicketInfoViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item: TicketInfoCardDisplayModel? = getItem(position)

        // An empty payload list asks for a full bind; the base class then calls the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is a set of changes computed by TicketInfoCardDiffCallback.
            if (holder is BaseTicketInfoCard) {
                // RecyclerView can merge several payloads into one list before a bind, so the sets
                // are flattened and deduplicated, and anything that is not a TicketInfoCardChange
                // is dropped. Example: payloads [{TIME, ROUTE}, {ROUTE}] give TIME and ROUTE, each
                // bound once.
                payloads.filterIsInstance<Set<*>>().flatten()
                    .filterIsInstance<TicketInfoCardDiffCallback.TicketInfoCardChange>().toSet().forEach {
                        bindChange(it, holder, item!!)
                    }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TicketInfoViewHolder {
        // The numbers must match getItemViewType: 1 and any unknown value give a
        // TicketPlaceholderHolder on the card action layout, and 2 to 5 give card holders that
        // share the travel card layout and the right button callback.
        return when (viewType) {
            1 -> {
                TicketPlaceholderHolder(
                    CardActionBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            ResourceIds2.card_action, parent, false
                        )
                    )
                )
            }
            2 -> ProductInfoCard(
                labels,
                inflateBinding(parent),
                isPastJourney,
                this::rightButtonClicked
            )

            3 -> RouteInfoCard(
                labels,
                inflateBinding(parent),
                isPastJourney,
                this::rightButtonClicked
            )
            4 -> TicketDetailsHolder(
                labels,
                inflateBinding(parent),
                isPastJourney,
                this::rightButtonClicked
            )
            5 -> MultiTicketInfoCard(
                labels,
                inflateBinding(parent),
                isPastJourney,
                this::rightButtonClicked,
                this::onTicketPunched,
                serverTime
            )
            else -> TicketPlaceholderHolder(
                CardActionBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        ResourceIds2.card_action, parent, false
                    )
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a SEASONTICKET item yields 3, so onCreateViewHolder builds a RouteInfoCard; any
        // order item type not listed falls back to placeholder type 1.
        return when (getItem(position).orderItemType) {
            OrderItemType.TIMETABLE -> 4
            OrderItemType.SEASONTICKET -> 3
            OrderItemType.SHOP -> 2
            OrderItemType.MULTIPLIER -> 5
            else -> 1
        }
    }
}
