/*
 * Shows marketing pushes as clickable cards, each with a tinted background, an icon loaded by
 * Glide through an authenticated request, a title and a subtitle. A click reports the push to the
 * supplied callback, and diffing uses MarketingPushDiffCallback.
 */
package infocards.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.AuthenticatedRequestFactory
import app.ui.binding.ItemCardBinding
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.ui.MarketingPush
import base.DiffListAdapter
import com.bumptech.glide.Glide

class MarketingPushAdapter(
    private val glideUtils: AuthenticatedRequestFactory,
    private val onMarketingPushSelected: (MarketingPush) -> Unit
) : DiffListAdapter<MarketingPush>(MarketingPushDiffCallback()) {

    private fun onItemClicked(position: Int, view: View) {
        onMarketingPushSelected(getItem(position))
    }

    private fun applyBackground(binding: ItemCardBinding, item: MarketingPush) {
        val backgroundDrawable: Drawable? =
            AppCompatResources.getDrawable(binding.pushImage.context, AppIcons.bg_marketing_push)

        backgroundDrawable?.let {
            // mutate keeps the tint on this row's drawable, so it does not spread to other
            // drawables sharing state from the same resource. Without a backgroundColor the
            // drawable stays untinted, and Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            val coloredDrawable = it.mutate().apply {
                item.backgroundColor?.let {
                    DrawableCompat.setTint(DrawableCompat.wrap(this), Color.parseColor(it))
                }
            }

            binding.pushImage.background = coloredDrawable
        }
    }

    private fun loadImage(binding: ItemCardBinding, item: MarketingPush) {
        // A null iconUrl clears the image view, so a recycled row does not keep the icon of the
        // previous push.
        item.iconUrl?.let {
            Glide.with(binding.pushImage.context)
                .load(glideUtils.createRequest(it))
                .into(binding.pushImage)
        } ?: Glide.with(binding.pushImage.context).clear(binding.pushImage)
    }

    override fun getLayoutResId(viewType: Int) = ResourceIds2.item_marketing_push

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = ItemCardBinding.bind(holder.itemView)

        applyBackground(binding, item)
        loadImage(binding, item)

        // Only the first title entry is shown; a null or empty list leaves the title text null.
        binding.titleView.text = item.title?.firstOrNull()?.localized
        binding.subtitleView.text = item.subtitle?.localized

        holder.itemView.setOnClickListener {
            // The position is read at click time, not at bind time, and NO_POSITION, meaning the
            // item is no longer part of the adapter's layout, is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onItemClicked(currentPosition, it)
        }
    }
}
