/*
 * Binds favorite info cards into recycled rows and leaves the icon, the main content view, the
 * title text and the earlier, later and card-details actions to subclasses. Each full bind resets
 * the whole row: the header, vias, travellers, a freshly built content section, the progress
 * indicator, the earlier and later buttons, the price button, the more-popup and the deviations.
 * Pressing earlier or later hides that button and shows a spinner until a later bind;
 * notifyAllItemsChanged runs a payload bind that restores only those two buttons. The price
 * button, the divider and the popup open the web fragment through the main activity's nav
 * controller, with a ticket shop URL chosen by card type.
 */
package infocards.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.GsonProvider
import app.support.isTalkBackActive
import app.ui.binding.OfferFormBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.local.entities.isSameCard
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.TsButton
import at.talrerix.ts.views.custom.TsTextView
import at.talrerix.ts.views.custom.web.webData.AddToShoppingCartWebData
import at.talrerix.ts.views.custom.web.webData.ConnectionSelectionWebData
import datetime.DateFormat2
import datetime.DateFormatter
import labels.LabelStore
import base.DiffListAdapter
import app.ui.TextListFormatter

abstract class FavoriteInfoCardAdapter(
    private val labels: LabelStore,
    private val mainActivity: MainActivity,
    private val onDeviationButtonClicked: (InfoCardOffer) -> Unit = { }
) : DiffListAdapter<FavoriteInfoCard>(DIFF_CALLBACK) {

    companion object {
        /**
         * A row counts as the same item when the ids match, and its content counts as unchanged
         * when isSameCard returns true; in that case DiffUtil dispatches no change for the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavoriteInfoCard>() {
            override fun areItemsTheSame(oldItem: FavoriteInfoCard, newItem: FavoriteInfoCard): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FavoriteInfoCard, newItem: FavoriteInfoCard): Boolean {
                return oldItem.isSameCard(newItem)
            }
        }
    }

    private var currentPosition = 0

    abstract val iconResId: Int

    abstract fun createContentView(
        context: Context,
        position: Int,
        infoCard: FavoriteInfoCard
    ): View

    abstract fun getTitleText(infoCard: FavoriteInfoCard): String

    abstract fun onEarlierRequested(infoCard: FavoriteInfoCard)
    abstract fun onLaterRequested(infoCard: FavoriteInfoCard)
    abstract fun onCardDetailsRequested(infoCard: FavoriteInfoCard)
    abstract fun getPriceTextView(itemView: View): TsTextView?

    override fun getLayoutResId(viewType: Int): Int = ResourceIds2.item_favorite_info_card

    // Sends the non-null payload true for each position, so each bound row goes through the
    // payload overload of onBindViewHolder. That overload resets only the earlier and later
    // buttons, which ends any loading spinners without rebuilding the content view.
    fun notifyAllItemsChanged() {
        for (i in currentList.indices) {
            notifyItemChanged(i, true)
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    // Picks the web target from the card type. RTA cards use the connection at currentIndex, and
    // because getOrNull is used, a null list or an out-of-range index gives a null connectionId
    // instead of an exception.
    private fun openTicketShop(infoCard: FavoriteInfoCard, context: Context) {
        val url: String
        var extras: String? = null

        when {
            infoCard.isRta() -> {
                val connection = infoCard.connections?.getOrNull(infoCard.currentIndex)
                val connectionId = connection?.id

                // enableTwoClickBuy is nullable, so null is handled like false and leads to the
                // offer URL instead of the cart.
                if (infoCard.enableTwoClickBuy == true) {
                    url = TicketShopUrl(context).cartUrl
                    // The cart request travels as JSON web data next to the cart URL, not inside
                    // the URL.
                    extras = GsonProvider.gson.toJson(
                        AddToShoppingCartWebData(
                            infocardId = infoCard.id,
                            connectionId = connectionId,
                            passengers = infoCard.passengers
                        )
                    )
                } else {
                    url = TicketShopUrl(context).getOfferUrlWithConnection(infoCard.id, connectionId)
                }
            }
            infoCard.isRtf() -> {
                url = TicketShopUrl(context).timetableUrl
                // RTF cards open the timetable and pass the route, filter, passengers and vias as
                // JSON. They also pass the departure of the connection at currentIndex, formatted
                // with the DateFormat2 pattern; this departure is null when no such connection
                // exists.
                extras = GsonProvider.gson.toJson(
                    ConnectionSelectionWebData(
                        dateTimeDeparture = DateFormatter.formatDateTime(
                            DateFormat2.yyyy_MM_dd_T_HH_mm_ss_SSS,
                            infoCard.connections?.getOrNull(infoCard.currentIndex)?.from?.departure
                        ),
                        from = infoCard.from,
                        to = infoCard.to,
                        filter = infoCard.filter,
                        passengers = infoCard.passengers,
                        customerVias = infoCard.customerVias
                    )
                )
            }
            else -> {
                url = ""
            }
        }

        val action = WebFragmentDirections.toWebFragment(
            url = url,
            webData = extras
        )
        mainActivity.navController.navigate(action)
    }

    // Full bind. Every view state is set again because the holder may still show a card bound at
    // an earlier position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val infoCard = getItem(position)
        val binding = OfferFormBinding.bind(holder.itemView)

        binding.iconImage.setImageResource(iconResId)
        binding.infoCardTitle.setFavorite(infoCard).apply()
        setupVias(binding, infoCard)
        binding.travellersView.setPassengers(infoCard.passengers)

        setupMore(binding, infoCard)

        binding.sectionLayout.apply {
            // Old content is removed first; otherwise a recycled row would collect one more
            // content view on each bind.
            removeAllViews()
            val contentView = createContentView(
                holder.itemView.context,
                position,
                infoCard
            )

            // Content stays hidden until connections are loaded. A non-null but empty list still
            // counts as loaded.
            contentView.visibility = if (infoCard.connections != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            addView(contentView)
        }

        // The spinner shows only while connections are missing and the card is not faulty. For
        // example, null connections with isFaulty false give VISIBLE, while loaded connections or
        // a faulty card give GONE.
        binding.progressOne.visibility = if (infoCard.connections != null || infoCard.isFaulty) View.GONE else View.VISIBLE

        setupEarlierButton(binding, infoCard, getPriceTextView(holder.itemView))
        setupLaterButton(binding, infoCard, getPriceTextView(holder.itemView))
        setupPriceButton(binding, infoCard)
        setupDeviation(binding, infoCard)

        // While TalkBack is active, this bind sets no click listener on the divider.
        if (!holder.itemView.context.isTalkBackActive()) {
            binding.divider.setOnClickListener {
                openTicketShop(infoCard, holder.itemView.context)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Any non-empty payload, such as the true sent by notifyAllItemsChanged, takes this short
        // path, which resets only the earlier and later buttons and their progress views. Empty
        // payloads go to the superclass.
        if (payloads.isNotEmpty()) {
            val infoCard = getItem(position)
            val binding = OfferFormBinding.bind(holder.itemView)

            setupEarlierButton(binding, infoCard, getPriceTextView(holder.itemView))
            setupLaterButton(binding, infoCard, getPriceTextView(holder.itemView))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun setupVias(binding: OfferFormBinding, infoCard: FavoriteInfoCard) {
        val vias = infoCard.customerVias
        // Visibility follows the raw via list, while names that are null are dropped before
        // joining.
        binding.summaryText.isVisible = !vias.isNullOrEmpty()
        if (!vias.isNullOrEmpty()) {
            binding.summaryText.text = TextListFormatter.joinViaNames(
                vias.mapNotNull { it.name },
                labels.translate("infoCards.via"),
                labels.translate("routes.and"),
                true
            )
        }
    }

    private fun setupEarlierButton(
        binding: OfferFormBinding,
        infoCard: FavoriteInfoCard,
        priceView: TsTextView?
    ) {
        // Each bind makes the button visible and hides progressTwo, so a rebind ends a loading
        // state that a click started.
        binding.primaryButton.apply {
            text = "‹ ${labels.translate("infocards.cardTemplates.earlier")}"
            setOnClickListener {
                onEarlierRequested(infoCard)
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift while progressTwo shows.
                binding.primaryButton.visibility = View.INVISIBLE
                binding.progressTwo.showLoadingState(priceView)
            }
            visibility = View.VISIBLE
        }
        binding.progressTwo.visibility = View.GONE
    }

    private fun setupLaterButton(
        binding: OfferFormBinding,
        infoCard: FavoriteInfoCard,
        priceView: TsTextView?
    ) {
        // Works like the earlier button, using secondaryButton and progressThree.
        binding.secondaryButton.apply {
            text = "${labels.translate("infocards.cardTemplates.later")} ›"
            setOnClickListener {
                onLaterRequested(infoCard)
                binding.secondaryButton.visibility = View.INVISIBLE
                binding.progressThree.showLoadingState(priceView)
            }
            visibility = View.VISIBLE
        }
        binding.progressThree.visibility = View.GONE
    }

    // Shows the receiver view. When the subclass supplies a price view, its text becomes the
    // translated loading label; with a null price view, only the receiver view changes.
    private fun View.showLoadingState(priceView: TsTextView?) {
        isVisible = true
        priceView?.text = labels.translate("start.infocards.offerLoading")
    }

    private fun setupPriceButton(
        binding: OfferFormBinding,
        infoCard: FavoriteInfoCard
    ) {
        binding.submitButton.apply {
            text = getTitleText(infoCard)
            setOnClickListener {
                openTicketShop(infoCard, context)
            }
        }
    }

    @SuppressLint("DiscouragedPrivateApi", "InflateParams")
    private fun setupMore(binding: OfferFormBinding, item: FavoriteInfoCard) {
        // The popup is inflated anew on every click with no parent, which the InflateParams
        // suppression covers. Passing focusable true lets the window take focus.
        binding.closeButton.setOnClickListener {
            val inflater = binding.closeButton.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val popupView = inflater.inflate(ResourceIds2.popup_info_card_more, null)

            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                elevation = 16f
                this.contentView = popupView
            }

            popupView.findViewById<TsButton>(ResourceIds.button_open_info_card).setOnClickListener {
                popupWindow.dismiss()
                // RTA cards open the offer variant of the info card page and all other cards open
                // the plain info card page, both by card id.
                val action = WebFragmentDirections.toWebFragment(
                    url = if (item.isRta())
                        TicketShopUrl(it.context).getOfferInfocardUrl(item.id)
                    else
                        TicketShopUrl(it.context).getInfocardUrl(item.id)
                )

                mainActivity.navController.navigate(action)
            }

            // Closes the popup, then passes the card to the subclass hook.
            popupView.findViewById<TsButton>(ResourceIds.button_card_details).setOnClickListener {
                popupWindow.dismiss()
                onCardDetailsRequested(item)
            }

            // Anchors the popup below the more button.
            popupWindow.showAsDropDown(binding.closeButton)
        }
    }

    private fun setupDeviation(binding: OfferFormBinding, infoCard: FavoriteInfoCard) {
        // Deviations are bound only for RTA cards that have a current offer. For other cards,
        // deviationsView is hidden so a recycled row does not show an earlier card's deviations.
        val currentOffer = if (infoCard.isRta()) infoCard.getCurrentInfoCardOffer() else null
        binding.deviationsView.isVisible = currentOffer != null
        currentOffer?.let { offer ->
            binding.deviationsView.bind(offer) {
                onDeviationButtonClicked(offer)
            }
        }
    }
}
