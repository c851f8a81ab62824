/*
 * Hosts a two-tab pager over ticket pages, where each tab's title comes from a fixed list of title
 * and flag pairs and the adapter gets the flags in that same order.
 */
package at.talrerix.ts.features.developerSettings.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.TabPagerBinding
import at.talrerix.ticketing.R
import com.google.android.material.tabs.TabLayoutMediator
import ticket.gallery.TicketPagerAdapter

class GalleryHostFragment : Fragment(R.layout.fragment_gallery_host) {
    lateinit var binding: TabPagerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = TabPagerBinding.bind(view)

        // List order ties each title to its flag, so position 1 shows the "Past" title over the
        // page built from true.
        val pages = listOf("Current" to false, "Past" to true)

        binding.viewPager.adapter = TicketPagerAdapter(pages.map { it.second }, this)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = pages[pos].first
        }.attach()
    }
}
