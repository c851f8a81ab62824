/*
 * Renders a multi-ticket as a vertical stack of strip views: used tickets, then active ones, then
 * unusedCount strips for the rest. One shared counter numbers them consecutively from 1 across all
 * three groups. Taps on used or active strips report their zero-based overall position to the
 * listener. Taps on unused strips request a punch only when the ticket was acquired on this device
 * and can be punched. Each setTickets call removes the old strips first, and null info leaves the
 * list empty.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierTicketInfo
import datetime.DateFormat2
import javax.inject.Inject
import labels.LabelStore

class MultiticketStripListView(
    context: Context, attrs: AttributeSet?
) : MultiticketStripListViewBase(context, attrs) {

    @Inject
    lateinit var labels: LabelStore

    /**
     * The listener is read at tap time, so it can be set after setTickets. While it is null, taps
     * do nothing.
     */
    var listener: TicketListener? = null

    init {
        orientation = VERTICAL
    }

    interface TicketListener {
        fun onTicketSelected(index: Int)
        fun onPunchRequested()
    }

    fun setTickets(
        multiplierInfo: MultiplierInfo?,
        acquiredOnThisDevice: Boolean,
        canBePunched: Boolean,
        expired: Boolean
    ) {
        removeAllViews()

        val info = multiplierInfo ?: return

        // The counter is pre-incremented inside each label call, so labels start at 1.
        var ticketNumber = 0

        // 🔹 1. Used tickets
        info.usedTickets?.forEachIndexed { index, ticket ->
            val view = MultiTicketStripView(context).apply {
                // The third argument is true only for the first strip of each group.
                bind(
                    labels.translate("multiticket.stripScreen.list.listItem", ++ticketNumber),
                    MultiTicketStripView.TicketStatus.USED,
                    index == 0,
                    acquiredOnThisDevice,
                    ticket.displayableValidity()
                )

                if (acquiredOnThisDevice) {
                    // The value is copied now because ticketNumber keeps rising. With 2 used and 1
                    // active ticket, the active strip is labelled 3 and reports index 2.
                    val currentIndex = ticketNumber - 1
                    setOnClickListener {
                        listener?.onTicketSelected(currentIndex)
                    }
                }
            }
            addView(view)
        }

        // 🔹 2. Active tickets
        info.activeTickets?.forEachIndexed { index, ticket ->
            val view = MultiTicketStripView(context).apply {
                bind(
                    labels.translate("multiticket.stripScreen.list.listItem", ++ticketNumber),
                    MultiTicketStripView.TicketStatus.ACTIVE,
                    index == 0,
                    acquiredOnThisDevice,
                    ticket.displayableValidity()
                )

                if (acquiredOnThisDevice) {
                    val currentIndex = ticketNumber - 1
                    setOnClickListener {
                        listener?.onTicketSelected(currentIndex)
                    }
                }
            }
            addView(view)
        }

        // 🔹 3. Unused tickets
        repeat(info.unusedCount) { index ->
            val view = MultiTicketStripView(context).apply {
                bind(
                    labels.translate("multiticket.stripScreen.list.listItem", ++ticketNumber),
                    if (expired) MultiTicketStripView.TicketStatus.EXPIRED else MultiTicketStripView.TicketStatus.UNUSED,
                    index == 0,
                    false,
                    if(expired) labels.translate("ticket.ticketstrip.state.wholeTicketExpired") else null
                )

                if (acquiredOnThisDevice && canBePunched) {
                    setOnClickListener {
                        listener?.onPunchRequested()
                    }
                }
            }
            addView(view)
        }
    }

    /**
     * If punch and end fall on the same day of year, the result reads "date | HH:mm - HH:mm".
     * Otherwise it reads "date - date | HH:mm - HH:mm". A missing side is just left out, so both
     * null gives " |  - ".
     */
    private fun MultiplierTicketInfo.displayableValidity(): String {
        val builder = StringBuilder()
        punchedAt?.let { builder.append(DateFormat2.d_MMM_uuuu.createFormatter().format(it)) }
        if (punchedAt?.dayOfYear != validTo?.dayOfYear) {
            builder.append(" - ")
            validTo?.let { builder.append(DateFormat2.d_MMM_uuuu.createFormatter().format(it)) }
        }

        builder.append(" | ")
        punchedAt?.let { builder.append(DateFormat2.HH_mm.createFormatter().format(it)) }
        builder.append(" - ")
        validTo?.let { builder.append(DateFormat2.HH_mm.createFormatter().format(it)) }

        return builder.toString()
    }
}
