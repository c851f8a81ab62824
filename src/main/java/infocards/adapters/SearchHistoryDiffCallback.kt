/*
 * Compares search history entries for the list differ: entries match by id and their contents by
 * full equality. When swapDirections differs between the old and new entry, the payload is true,
 * which leads SearchHistoryAdapter to a partial rebind.
 */
package infocards.adapters

import androidx.recyclerview.widget.DiffUtil
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel

class SearchHistoryDiffCallback : DiffUtil.ItemCallback<SearchHistoryDisplayModel>() {
    override fun areContentsTheSame(
        oldItem: SearchHistoryDisplayModel,
        newItem: SearchHistoryDisplayModel,
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: SearchHistoryDisplayModel,
        newItem: SearchHistoryDisplayModel,
    ) = oldItem.id == newItem.id

    override fun getChangePayload(
        oldItem: SearchHistoryDisplayModel,
        newItem: SearchHistoryDisplayModel,
    ) = if (oldItem.swapDirections != newItem.swapDirections) true else {
        // Otherwise the ItemCallback default applies, which gives no payload and so a full bind.
        super.getChangePayload(oldItem, newItem)
    }
}
