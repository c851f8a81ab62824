/*
 * Builds the body of a favourite card that shows one current connection with the price and
 * reductions of its matching offer. It also sends the card's earlier, later and details actions to
 * the home view model. createContentView inflates a fresh binding, fills the price lines through
 * bindOffer, and then binds the current connection. The offer is chosen by the current
 * connection's id, so the price always belongs to the connection on show. Every view-model action
 * does nothing when viewModel is null.
 */
package infocards.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.getLocale
import app.ui.binding.ConnectionInfoBinding
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.features.home.HomeViewModel
import at.talrerix.ts.views.custom.TsTextView
import formatting.ReductionTextFormatter
import labels.LabelStore

/**
 * Delegate for the RTA card, showing the current connection together with its offer.
 */
class RtaInfoCardDelegate(
    private val labels: LabelStore,
    private val viewModel: HomeViewModel?,
    private val mainActivity: MainActivity,
    onDeviationButtonClicked: (InfoCardOffer) -> Unit,
) : FavoriteInfoCardAdapter(labels, mainActivity, onDeviationButtonClicked) {

    override val iconResId: Int
        get() = AppIcons.rtaIcon

    override fun createContentView(
        context: Context,
        position: Int,
        favoriteInfoCard: FavoriteInfoCard,
    ): View {
        // The binding is inflated without a parent, so no text or visibility is left over from an
        // earlier card.
        val binding = ConnectionInfoBinding.inflate(LayoutInflater.from(context))

        // Bind price and reduction text from the offer that matches the card's current connection.
        bindOffer(binding, favoriteInfoCard)

        // Bind connection and disruption info
        favoriteInfoCard.getCurrentConnection()?.let { connection ->
            binding.connectionView.bind(
                connection = connection,
                durationOnly = favoriteInfoCard.showDuration == true,
                updateDescription = true,
            )

            // This block runs only when a current connection exists; without one, only the offer
            // lines are set. durationOnly is true only for showDuration == true, so a null counts
            // as false.
            binding.infoCard.setConnection(connection, mainActivity)
        }

        return binding.root
    }

    private fun bindOffer(binding: ConnectionInfoBinding, favoriteInfoCard: FavoriteInfoCard) {
        // When there is no current connection this is null, and then a null entry or an offer with
        // a null connectionId matches.
        val current = favoriteInfoCard.getCurrentConnection()?.id
        // If several offers match, the first one wins; a null list or no match gives a null offer.
        val offer = favoriteInfoCard.infoCardOffers?.firstOrNull { it?.connectionId == current }

        // For example, a total of 12.5 becomes "€ 12.50", with the decimal separator taken from
        // getLocale().
        offer?.price?.total?.let { price ->
            binding.primaryText.text = "€ %.2f".format(getLocale(), price)
            // The alt-text label receives the number without the euro sign.
            binding.primaryText.contentDescription =
                labels.translate("homescreen.infocards.price.altText", "%.2f".format(getLocale(), price))
        }

        val reductions = offer?.relevantReductions
        if (!reductions.isNullOrEmpty()) {
            binding.secondaryText.text = ReductionTextFormatter.format(reductions, labels)
        }

        // Honor emptiness: hide lines that have no content.
        binding.primaryText.visibility =
            if (offer?.price?.total != null) View.VISIBLE else View.GONE
        // A null offer or null reductions makes the left side null, and an empty list makes it
        // true, so both hide the line; only a non-empty list gives false and shows it.
        binding.secondaryText.visibility =
            if (offer?.relevantReductions?.isNullOrEmpty() != false) View.GONE else View.VISIBLE
    }

    override fun getPriceTextView(itemView: View): TsTextView {
        // The view is found by id because only the item view is passed in.
        return itemView.findViewById(ResourceIds.priceTextView)
    }

    override fun getTitleText(favoriteInfoCard: FavoriteInfoCard): String {
        // Only an explicit false picks showOffer; true or null both pick chooseOffer.
        val key = if (favoriteInfoCard.enableTwoClickBuy == false) {
            "infoCards.cardRTA.buttons.showOffer"
        } else {
            "infoCards.cardRTA.buttons.chooseOffer"
        }

        return "${labels.translate(key)} ›"
    }

    /**
     * Earlier and later differ only in the scroll direction passed with the same card.
     */
    override fun onEarlierRequested(favoriteInfoCard: FavoriteInfoCard) {
        viewModel?.scrollFavorite(FavoriteScrollDirection.BEFORE, favoriteInfoCard)
    }

    override fun onLaterRequested(favoriteInfoCard: FavoriteInfoCard) {
        viewModel?.scrollFavorite(FavoriteScrollDirection.AFTER, favoriteInfoCard)
    }

    /**
     * A details request passes the card to removeFavorite.
     */
    override fun onCardDetailsRequested(favoriteInfoCard: FavoriteInfoCard) {
        viewModel?.removeFavorite(favoriteInfoCard)
    }
}
