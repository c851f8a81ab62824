/*
 * Creates one TicketGalleryFragment per list entry, and each Boolean becomes that page's past
 * flag. For example, listOf(false, true) gives two pages.
 */
package ticket.gallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TicketPagerAdapter(
    private val fragmentList: List<Boolean>,
    parentFragment: Fragment,
) : FragmentStateAdapter(parentFragment) {
    override fun getItemCount() = fragmentList.size

    override fun createFragment(position: Int): Fragment = TicketGalleryFragment.newInstance(
        past = fragmentList[position],
    )
}
