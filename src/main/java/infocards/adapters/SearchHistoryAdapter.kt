/*
 * Binds search history entries into card rows of a list. Each row shows a tinted icon background,
 * an icon loaded with Glide through an authenticated request, a title, a subtitle, an optional via
 * line, a row click and a popup menu with a remove button. A full bind runs every step. A bind
 * with payloads re-runs only the title and the click binding; SearchHistoryDiffCallback produces
 * such a payload when swapDirections changes. Row clicks and removals are only reported through
 * the constructor callbacks.
 */
package infocards.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config.AuthenticatedRequestFactory
import app.ui.TextListFormatter
import app.ui.binding.CardContentBinding
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.AppLayouts
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import at.talrerix.ts.views.custom.TsButton
import com.bumptech.glide.Glide
import labels.LabelStore
import base.DiffListAdapter

class SearchHistoryAdapter(
    private val glideUtils: AuthenticatedRequestFactory,
    private val onTravelActionSelected: (SearchHistoryDisplayModel) -> Unit,
    private val labels: LabelStore,
    private val onItemRemoved: (SearchHistoryDisplayModel) -> Unit,
) : DiffListAdapter<SearchHistoryDisplayModel>(SearchHistoryDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The binding is recreated from the recycled item view on every bind instead of being kept
        // in the holder.
        val binding = CardContentBinding.bind(holder.itemView)

        bindBackground(binding, item)

        loadImage(binding, item)

        bindTitle(binding, item)

        // A null subtitle sets null text, which empties the view.
        binding.subtitleView.text = item.subtitle?.localized

        bindViaText(binding, item)

        bindItemClick(binding, item)

        bindMenuButton(binding, item)
    }

    private fun bindBackground(
        binding: CardContentBinding,
        item: SearchHistoryDisplayModel,
    ) {
        val context = binding.iconView.context
        // If the drawable can't be loaded, the method returns before setting a background, so the
        // view keeps the one it already had.
        val iconBackground = AppCompatResources.getDrawable(context, AppIcons.defaultBackground)
            ?: return

        // mutate() keeps the tint from spreading to other users of the same drawable.
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // a string it can't parse.
        item.backgroundColor?.let(Color::parseColor)
            ?.let { DrawableCompat.setTint(DrawableCompat.wrap(iconBackground.mutate()), it) }

        binding.iconView.background = iconBackground
    }

    private fun bindTitle(binding: CardContentBinding, item: SearchHistoryDisplayModel) {
        // A null title clears the view's text.
        item.displayTitle?.let(binding.titleView::setText)
        if (item.displayTitle == null) binding.titleView.text = null
    }

    /**
     * With no icon, Glide clears the view, so a recycled row doesn't keep the previous row's
     * image.
     */
    private fun loadImage(binding: CardContentBinding, item: SearchHistoryDisplayModel?) {
        item?.icon?.let { iconUrl ->
            val context = binding.iconView.context

            Glide.with(context)
                .load(glideUtils.createRequest(iconUrl))
                .into(binding.iconView)
        } ?: Glide.with(binding.iconView.context).clear(binding.iconView)
    }

    private fun bindViaText(binding: CardContentBinding, item: SearchHistoryDisplayModel) {
        // Vias with a null name are dropped before joining; an empty via list gives null, which
        // hides the detail view and empties its text.
        val viaText = if (item.customerVias.isNotEmpty()) {
            TextListFormatter.joinViaNames(
                viaNames = item.customerVias.mapNotNull { it.name },
                labelStart = labels.translate("infoCards.via"),
                labelAnd = labels.translate("routes.and"),
                boldNames = false,
            )
        } else {
            null
        }

        with(binding.detailView) {
            isVisible = viaText != null
            text = viaText.orEmpty()
        }
    }

    @SuppressLint("DiscouragedPrivateApi", "InflateParams")
    private fun bindMenuButton(binding: CardContentBinding, item: SearchHistoryDisplayModel) {
        // Each click builds a new popup; no popup is kept between clicks.
        binding.closeButton.setOnClickListener { showMenu(binding, item, it) }
    }

    private fun showMenu(binding: CardContentBinding, item: SearchHistoryDisplayModel, view: View) {
        // The popup content is inflated without a parent view.
        val popupView =
            LayoutInflater.from(binding.closeButton.context).inflate(AppLayouts.popupMenuLayout, null)

        // The true argument makes the window focusable, so it takes input while it is open.
        val popupWindow =
            PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true,
            ).apply { elevation = 16f }

        // The popup layout must contain removeButton, or this lookup fails.
        popupView.findViewById<TsButton>(ResourceIds.removeButton)
            .setOnClickListener { onRemoveClicked(popupWindow, item, it) }

        // The popup opens below the close button.
        popupWindow.showAsDropDown(binding.closeButton)
    }

    private fun onRemoveClicked(
        popupWindow: PopupWindow,
        item: SearchHistoryDisplayModel,
        it: View,
    ) {
        // The popup is dismissed first, then the item is reported; any list change is left to
        // onItemRemoved.
        popupWindow.dismiss()

        onItemRemoved(item)
    }

    private fun bindItemClick(binding: CardContentBinding, item: SearchHistoryDisplayModel) {
        binding.root.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SearchHistoryDisplayModel, it: View) =
        onTravelActionSelected.invoke(item)

    /**
     * Payloads come only from a partial change such as swapDirections, so only the title and click
     * listener are refreshed and the icon is not reloaded.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) = if (payloads.isNotEmpty()) {
        val binding = CardContentBinding.bind(holder.itemView)
        val item = getItem(position)

        bindTitle(binding, item)

        bindItemClick(binding, item)
    } else {
        // By RecyclerView.Adapter's default, empty payloads lead to the full two-argument bind
        // above.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Every position has the same view type, the item layout id; the argument is ignored.
     */
    override fun getItemViewType(itemType: Int) = AppLayouts.searchHistoryItemLayout
}
