package app.ticketinfo.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

/**
 * Common holder type, so an adapter can bind any card kind with just the model and the activity.
 */
internal abstract class TicketInfoViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    abstract fun bindCard(
        ticketInfoCard: TicketInfoCardDisplayModel,
        mainActivity: MainActivity
    )
}
