package app.ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.R

/**
 * Footer of a paged list, shown in a ConcatAdapter after the items. A BUTTON row calls
 * onButtonClicked when tapped; show() puts up the spinner and hide() empties the footer.
 */
open class ProgressAdapter(
    private val onButtonClicked: () -> Unit
) : ListAdapter<ListItemType, RecyclerView.ViewHolder>(ListItemTypeDiffCallback) {

    open fun show() = submitList(listOf(ListItemType.PROGRESS))

    fun hide() = submitList(emptyList())

    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == ListItemType.BUTTON.ordinal) {
            R.layout.item_paging_button
        } else {
            R.layout.item_paging_progress
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItem(position) == ListItemType.BUTTON) {
            holder.itemView.findViewById<View>(R.id.pagingButton).setOnClickListener { onButtonClicked() }
        }
    }

    private object ListItemTypeDiffCallback : DiffUtil.ItemCallback<ListItemType>() {
        override fun areItemsTheSame(oldItem: ListItemType, newItem: ListItemType) = oldItem == newItem

        override fun areContentsTheSame(oldItem: ListItemType, newItem: ListItemType) = oldItem == newItem
    }
}

/**
 * The same footer whose show() offers the button, so a tap retries the load.
 */
class RetryAdapter(onRetry: () -> Unit) : ProgressAdapter(onRetry) {
    override fun show() = submitList(listOf(ListItemType.BUTTON))
}

typealias EmptyStateAdapter = ProgressAdapter
