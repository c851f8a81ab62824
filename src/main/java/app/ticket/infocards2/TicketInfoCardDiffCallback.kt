/*
 * Tells DiffUtil when two ticket info cards are the same item and, for a changed item, which parts
 * of it changed. Items are matched by id and count as changed when the model's equals reports a
 * difference; getChangePayload then returns the set from computeChanges, which the adapter's
 * payload bind reads.
 */
package app.ticket.infocards2

import androidx.recyclerview.widget.DiffUtil
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

class TicketInfoCardDiffCallback : DiffUtil.ItemCallback<TicketInfoCardDisplayModel>() {
    override fun areItemsTheSame(
        oldItem: TicketInfoCardDisplayModel,
        newItem: TicketInfoCardDisplayModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: TicketInfoCardDisplayModel,
        newItem: TicketInfoCardDisplayModel
    ): Boolean {
        return oldItem == newItem
    }

    enum class TicketInfoCardChange {
        TIME,
        ACQUISITION,
        CONNECTION,
        VALIDITY,
        ROUTE,
        ORDER_STATE,
        TIMETABLE_WARNING,
        MULTIPLIER_INFO,
        VALIDATED_WITH_DEVICE
    }

    /**
     * Compares the tracked fields one by one with !=, adding one value per differing field; the
     * set holds each kind once. Example: a new systemTime and a new route give {TIME, ROUTE}.
     */
    private fun computeChanges(
        oldItem: TicketInfoCardDisplayModel,
        newItem: TicketInfoCardDisplayModel
    ): Set<TicketInfoCardChange> {
        val changes = mutableSetOf<TicketInfoCardChange>()

        if (oldItem.systemTime != newItem.systemTime) {
            changes.add(TicketInfoCardChange.TIME)
        }

        if (oldItem.acquisitionInfo != newItem.acquisitionInfo) {
            changes.add(TicketInfoCardChange.ACQUISITION)
        }

        if (oldItem.connection != newItem.connection) {
            changes.add(TicketInfoCardChange.CONNECTION)
        }

        if (oldItem.validityInfo != newItem.validityInfo) {
            changes.add(TicketInfoCardChange.VALIDITY)
        }

        if (oldItem.route != newItem.route) {
            changes.add(TicketInfoCardChange.ROUTE)
        }

        if (oldItem.timetableWarning != newItem.timetableWarning) {
            changes.add(TicketInfoCardChange.TIMETABLE_WARNING)
        }

        if (oldItem.multiplierInfo != newItem.multiplierInfo) {
            changes.add(TicketInfoCardChange.MULTIPLIER_INFO)
        }

        if (oldItem.isValidatedWithDevice != newItem.isValidatedWithDevice) {
            changes.add(TicketInfoCardChange.VALIDATED_WITH_DEVICE)
        }

        return changes
    }

    override fun getChangePayload(
        oldItem: TicketInfoCardDisplayModel,
        newItem: TicketInfoCardDisplayModel
    ): Any? {
        val changes = computeChanges(oldItem, newItem)
        // An empty set means the difference lies in a field not compared in computeChanges, so the
        // base method's result is returned; its default null payload makes RecyclerView rebind the
        // whole card.
        return changes.ifEmpty {
            super.getChangePayload(oldItem, newItem)
        }
    }
}
