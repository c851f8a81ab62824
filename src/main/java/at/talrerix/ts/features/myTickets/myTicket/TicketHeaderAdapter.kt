/*
 * Shows one header row above a ticket list. Its title and description come from archive or current
 * label keys, depending on isPastJourney. The adapter seeds itself with a one-element list when it
 * is built, so it has a row to bind without outside input.
 */
package at.talrerix.ts.features.myTickets.myTicket

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.AppResources
import base.DiffListAdapter
import app.ui.binding.TwoTextBinding
import labels.LabelStore

class TicketHeaderAdapter(
    private val isPastJourney: Boolean,
    private val labels: LabelStore,
) : DiffListAdapter<String>(diffCallback) {

    /**
     * The single placeholder string only supplies one row; onBindViewHolder never reads its value.
     */
    init {
        submitList(listOf("1"))
    }

    companion object {
        /**
         * Items are compared by string equality for both identity and contents, so resubmitting
         * the same placeholder causes no change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Every position returns the same view type, the ticket-header layout resource.
     */
    override fun getItemViewType(itemType: Int) = AppResources.itemTicketHeader

    /**
     * The title goes into the second text view and the description into the first. A past journey
     * selects the archive keys; otherwise the current keys are used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = TwoTextBinding.bind(holder.itemView)
        when (isPastJourney) {
            true -> {
                binding.secondTextView.text = labels.translate("tickets.archive.header.title")
                binding.firstTextView.text = labels.translate("tickets.archive.header.description")
            }
            else -> {
                binding.secondTextView.text = labels.translate("tickets.current.header.title")
                binding.firstTextView.text = labels.translate("tickets.current.header.description")
            }
        }
    }

}
