/*
 * Tells DiffUtil that two marketing pushes are the same item when their ids match, and unchanged
 * only when the objects are equal.
 */
package infocards.adapters

import androidx.recyclerview.widget.DiffUtil
import at.talrerix.ts.data.models.ui.MarketingPush

class MarketingPushDiffCallback : DiffUtil.ItemCallback<MarketingPush>() {
    override fun areItemsTheSame(oldItem: MarketingPush, newItem: MarketingPush): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MarketingPush, newItem: MarketingPush): Boolean {
        return oldItem == newItem
    }
}
