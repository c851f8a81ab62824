/*
 * Supplies one PritaLiaFragment page per device ticket of a GeneralPritaLia, passing each page
 * only its ticket id and the shared multi-ticket flag.
 */
package at.talrerix.ts.features.deviceTickets

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import at.talrerix.ts.data.models.ui.pritaLia.GeneralPritaLia

class PritaLiaPagerAdapter(
    parentFragment: Fragment,
    generalPritaLia: GeneralPritaLia,
    private val isMultiTicket: Boolean
) : FragmentStateAdapter(parentFragment) {

    private val orderItem = generalPritaLia.orderItem
    private val deviceTickets = generalPritaLia.deviceTickets
    /**
     * Without an order item no ticket is paired, so the pager shows no pages even if device
     * tickets exist.
     */
    private val tickets = if (orderItem == null) {
        emptyList()
    } else {
        deviceTickets.map { PritaLiaInfo(it, orderItem) }
    }

    override fun createFragment(position: Int): Fragment {
        return PritaLiaFragment.newInstance(tickets[position].pritaLia.id, isMultiTicket)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }
}
