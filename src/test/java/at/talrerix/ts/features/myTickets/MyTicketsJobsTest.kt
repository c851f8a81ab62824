/*
 * Robolectric tests for the My Tickets screen: the current list in order and paged, the archive
 * tab, its retry after a failed load and the empty state. Each test adds order items to the stub
 * user with sortDate strings from date, then openMyTickets navigates to the tickets destination
 * and waits for its child fragments. ticketIds reads the ids from the TicketInfoCardAdapter inside
 * the recycler's ConcatAdapter, loadMoreButton scrolls to the end and looks for the paging button,
 * and loadMore clicks that button and waits for a given count. The archive is reached by selecting
 * the tab layout's second tab.
 */
package at.talrerix.ts.features.myTickets

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.infocards.TicketInfoCardsFragment
import app.ticket.infocards2.TicketInfoCardAdapter
import app.ui.paging.RetryAdapter
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.DownloadTicketWorker
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import com.google.android.material.tabs.TabLayout
import currentjourney.TicketListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** J12 my tickets: current and archive, in order, paged, and the empty state; from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MyTicketsJobsTest {
    /**
     * A getter, so each access asks ApplicationProvider for the test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theFirstPageOfCurrentTicketsIsListedEarliestFirst() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            // twelve tickets, the back end hands them out latest first; the list shows the earliest first
            val items = (12 downTo 1).map { day -> backEnd.addOrderItem(user, strips = 1).apply { sortDate = date(day) } }
            // The tickets screen holds exactly one TicketListFragment among its children.
            val list = openMyTickets(main).childFragmentManager.fragments.filterIsInstance<TicketListFragment>().single()
            // items runs from day 12 down to day 1; the first ten are days 12 to 3, reversed to
            // days 3 to 12, which is what the first page must show.
            assertEquals(items.take(10).reversed().map { it.id }, StartApp.await { ticketIds(list).takeIf { it.size == 10 } })
        }
    }

    @Test
    fun atTheEndOfTheListTheUserLoadsTheNextPagesUntilAllTicketsShow() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            // 25 tickets (three pages of 10), each downloaded to the device after its purchase
            val items = (1..25).map { day -> backEnd.addOrderItem(user, strips = 1).apply { sortDate = date(day) } }
            // Runs the download worker once per item, passing the item's id as its order part id.
            items.forEach { AppWork.run(DownloadTicketWorker::class.java, DownloadTicketWorker.FIELD_ORDER_PART_ID to it.id) }
            val list = openMyTickets(main).childFragmentManager.fragments.filterIsInstance<TicketListFragment>().single()
            // The items were added in day order 1 to 25, so the first page is items 1 to 10 as
            // they were added.
            assertEquals(items.take(10).map { it.id }, StartApp.await { ticketIds(list).takeIf { it.size == 10 } })
            assertEquals(items.take(20).map { it.id }, loadMore(list, 20))
            // A third load reaches all 25: 10, then 20, then 25.
            assertEquals(items.map { it.id }, loadMore(list, 25))
            // all are shown: the list offers no more
            StartApp.await { true.takeIf { loadMoreButton(list) == null } }
        }
    }

    @Test
    fun theArchiveListsPastTicketsLatestFirst() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            // The one current ticket, on day 20.
            val current = backEnd.addOrderItem(user, strips = 1).apply { sortDate = date(20) }
            // Three past tickets on days 3, 9 and 5, each recorded in the stub user's past items.
            val past = listOf(3, 9, 5).map { day -> backEnd.addOrderItem(user, strips = 1).apply { sortDate = date(day); user.pastItems += id } }
            val tickets = openMyTickets(main)
            // Tab 1, the second tab, is the archive.
            tickets.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            StartApp.idle()
            val archive = StartApp.await { tickets.childFragmentManager.fragments.filterIsInstance<TicketInfoCardsFragment>().singleOrNull() }
            // Latest first: past[1] (day 9), past[2] (day 5), past[0] (day 3).
            assertEquals(listOf(past[1], past[2], past[0]).map { it.id }, StartApp.await { ticketIds(archive).takeIf { it.size == 3 } })
            val list = tickets.childFragmentManager.fragments.filterIsInstance<TicketListFragment>().single()
            // The current list shows only the ticket not marked as past.
            assertEquals(listOf(current.id), ticketIds(list))
        }
    }

    @Test
    fun afterAFailedFirstLoadTheArchiveIsRetriedAndShowsNoRetryRowAboveItsTickets() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            val past = backEnd.addOrderItem(user, strips = 1).apply { sortDate = date(3); user.pastItems += id }
            // Set before the archive opens, so its first load gets status 503.
            backEnd.maintenanceStatus = 503
            val tickets = openMyTickets(main)
            tickets.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            StartApp.idle()
            val archive = StartApp.await { tickets.childFragmentManager.fragments.filterIsInstance<TicketInfoCardsFragment>().singleOrNull() }
            // After the failed load the archive offers the paging button, which serves as the
            // retry here.
            val retry = StartApp.await { loadMoreButton(archive) }
            // Cleared before the click, so the retried load succeeds.
            backEnd.maintenanceStatus = null
            retry.performClick()
            assertEquals(listOf(past.id), StartApp.await { ticketIds(archive).takeIf { it.size == 1 } })
            StartApp.idle()
            val recycler = archive.requireView().findViewById<RecyclerView>(R.id.swipeListRecycler)
            // The RetryAdapter part of the ConcatAdapter holds no row once the tickets are loaded.
            assertEquals(0, (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<RetryAdapter>().single().itemCount)
        }
    }

    @Test
    fun withoutTicketsTheListShowsItsEmptyState() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val list = openMyTickets(main).childFragmentManager.fragments.filterIsInstance<TicketListFragment>().single()
            // The empty-state message is shown and the adapter lists no ids.
            StartApp.await { list.requireView().findViewById<View>(R.id.noTicketsMessageTextView).takeIf { it.isShown } }
            assertEquals(emptyList<String>(), ticketIds(list))
        }
    }

    private fun openMyTickets(main: MainActivity): Fragment {
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_tickets)
        StartApp.idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Waits until the nav host's primary fragment has child fragments of its own, the lists
        // the tests read.
        return StartApp.await { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.childFragmentManager.fragments.isNotEmpty() } }
    }

    /** The user scrolls to the end of the list, taps its "more" button once it is there, and waits for [size] tickets. */
    private fun loadMore(list: Fragment, size: Int): List<String> {
        // The button is looked up again on each poll, since it only exists once the end of the
        // list is bound.
        StartApp.await { loadMoreButton(list) }.performClick()
        return StartApp.await { ticketIds(list).takeIf { it.size == size } }
    }

    /**
     * Returns the paging button only if it is bound and shown, else null, so await keeps polling.
     */
    private fun loadMoreButton(list: Fragment): View? {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.swipeListRecycler)
        // findViewById only finds views the recycler has bound, so it first scrolls to the last
        // position.
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.idle()
        return recycler.findViewById<View>(R.id.pagingButton)?.takeIf { it.isShown }
    }

    private fun ticketIds(list: Fragment): List<String> {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.swipeListRecycler)
        // The recycler's adapter is a ConcatAdapter; the single TicketInfoCardAdapter among its
        // parts holds the tickets.
        val adapter = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<TicketInfoCardAdapter>().single()
        return adapter.currentList.map { it.id }
    }

    /**
     * %02d pads the day to two digits with a fixed time of 08:00, so day 3 gives 03 and the
     * strings sort in day order.
     */
    private fun date(day: Int) = "2026-12-%02dT08:00:00".format(day)
}
