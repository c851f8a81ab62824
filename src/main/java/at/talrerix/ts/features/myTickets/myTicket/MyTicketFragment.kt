/*
 * Shows a two-page tabbed pager with a ticket list page and an info-cards page. onViewCreated
 * binds the layout and gives the ViewPager2 a TicketPagerAdapter built from both fragments. A
 * TabLayoutMediator then calls configureTab for each position to set the tab id, translated text
 * and icon. The injected labels must be ready before the view is created, because tab setup reads
 * them.
 */
package at.talrerix.ts.features.myTickets.myTicket

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.AppResources
import at.talrerix.ticketing.ResourceIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import currentjourney.TicketListFragment
import app.ui.binding.TabPagerBinding3
import app.infocards.TicketInfoCardsFragment
import javax.inject.Inject
import labels.LabelStore

class MyTicketFragment : MyTicketFragmentBase(AppResources.fragmentMyTicket) {
    @Inject
    lateinit var labels: LabelStore

    /**
     * Position 0 becomes the current-tickets tab and position 1 becomes the archive tab. Any other
     * position is left unconfigured, but the two-page adapter never produces one.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.setId(ResourceIds.currentTicketsTab);
                tab.setText(labels.translate("tickets.current.tab.text"))
                tab.setIcon(ContextCompat.getDrawable(requireContext(), AppIcons.currentTicketsTabIcon))
            }

            1 -> {
                tab.setId(ResourceIds.archiveTicketsTab);
                tab.setText(labels.translate("tickets.archive.tab.text"))
                tab.setIcon(ContextCompat.getDrawable(requireContext(), AppIcons.archiveTicketsTabIcon))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TabPagerBinding3.bind(view)
        val viewPager = binding.viewPager
        // List order matters: indexes 0 and 1 match the tab positions in configureTab and the
        // positions TicketPagerAdapter returns.
        val fragments = listOf(
            TicketListFragment(),
            TicketInfoCardsFragment()
        )
        viewPager.adapter = TicketPagerAdapter(this, fragments)
        val tabLayout = binding.tabLayout

        // Connect TabLayout with ViewPager2
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

}
