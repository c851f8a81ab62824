/*
 * Builds the body of a favourite card that lists several timetable connections in a window
 * starting at the card's current index. Each connection gets its own inflated row with a
 * connection view and a disruption info card. The rows go into the container's content layout. The
 * card has no price view. Earlier, later and details actions go to the home view model and do
 * nothing when viewModel is null.
 */
package infocards.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ConnectionInfoBinding2
import app.ui.binding.ContainerBinding
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.features.home.HomeViewModel
import at.talrerix.ts.views.custom.TsTextView
import labels.LabelStore

/**
 * Delegate for the RTF card, showing a list of timetable connections.
 */
class TimetableInfoCardDelegate(
    private val labels: LabelStore,
    private val viewModel: HomeViewModel?,
    private val mainActivity: MainActivity
) : FavoriteInfoCardAdapter(labels, mainActivity) {

    override val iconResId: Int
        get() = AppIcons.timetableIcon

    override fun createContentView(
        context: Context,
        position: Int,
        favoriteInfoCard: FavoriteInfoCard,
    ): View {
        val binding = ContainerBinding.inflate(LayoutInflater.from(context))
        val contentContainer = binding.contentLayout
        // Clearing the freshly inflated container leaves only the connection rows added below.
        contentContainer.removeAllViews()

        // A negative currentIndex falls back to 0.
        val firstVisibleIndex = favoriteInfoCard.currentIndex.takeIf { it >= 0 } ?: 0
        // Departure of the first visible connection, passed to every row.
        val previousDeparture =
            favoriteInfoCard.connections?.getOrNull(firstVisibleIndex)?.from?.effectiveDeparture

        // For example, with 5 connections, index 3 and connectionCount 3, this visits 3, 4 and 5;
        // index 5 is skipped because getOrNull returns null. A count of zero or less adds no rows.
        for (index in firstVisibleIndex until firstVisibleIndex + favoriteInfoCard.connectionCount) {
            val connection = favoriteInfoCard.connections?.getOrNull(index) ?: continue

            val childBinding = ConnectionInfoBinding2.inflate(LayoutInflater.from(context))
            childBinding.connectionView.bind(
                connection = connection,
                durationOnly = favoriteInfoCard.showDuration == true,
                attention = previousDeparture,
                updateDescription = true
            )

            childBinding.himInfoCard.setConnection(connection, mainActivity)

            contentContainer.addView(childBinding.root)
        }

        // The method returns the inner content layout, not binding.root.
        return contentContainer
    }

    /**
     * A null result tells the caller that this card has no price text.
     */
    override fun getPriceTextView(itemView: View): TsTextView? = null

    override fun getTitleText(favoriteInfoCard: FavoriteInfoCard): String {
        return "${labels.translate("infoCards.cardRTF.buttons.viewTimetable")} ›"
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
