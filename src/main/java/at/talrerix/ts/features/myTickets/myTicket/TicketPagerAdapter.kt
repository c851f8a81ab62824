/*
 * Feeds a fixed two-page ViewPager2 from the supplied list. Positions 0 and 1 return fragments[0]
 * and fragments[1], and any other position returns an empty Fragment.
 */
package at.talrerix.ts.features.myTickets.myTicket

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TicketPagerAdapter(
    parentFragment: Fragment,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0, 1 -> fragments[position]
            else -> Fragment()
        }
    }

    /**
     * This is fixed at 2, so fragments must hold at least two entries.
     */
    override fun getItemCount() = 2
}
