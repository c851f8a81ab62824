/*
 * Tests of the strip screen for multi-ride tickets, each with its own stub back end closed by use.
 * An order item is added for the current user with a number of strips, and its punched list holds
 * strip ids of the form "<item id>-<n>"; tests fill it to mark strips used and read it to check a
 * punch. punch clicks the punch button and confirms the dialog that follows. label turns a
 * TicketStatus into its translated text, which is looked up among a row's visible texts.
 */
package at.talrerix.ts.features.stripsScreen

import androidx.test.core.app.ApplicationProvider
import app.ticket.infocards2.CardType
import app.ui.binding.TravelCardBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.deviceTickets.PritaLiaFragment
import at.talrerix.ts.views.custom.MultiTicketStripView.TicketStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** J14: a multi-ride ticket's strips, viewed and punched on the strip screen. */
@RunWith(RobolectricTestRunner::class)
class StripsJobsTest {

    @Test
    fun `punching a strip uses one, opens its ticket and the strip screen shows the rest`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // Three strips give the ids item.id-1 to item.id-3.
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 3)
            AppScreens.navController(main).navigate(StripScreenFragmentDirections.toDirections(item.id))
            // Punching opens the strip's ticket, checked on the next line.
            punch(punchButton(AppScreens.screen<MultiticketStripScreenFragment>(main)))
            AppScreens.screen<PritaLiaFragment>(main)
            // Exactly the first strip was punched at the back end.
            assertEquals(listOf("${item.id}-1"), item.punched)
            // Back to the strip screen, which must now show the punch.
            AppScreens.navController(main).popBackStack()
            val list = AppScreens.screen<MultiticketStripScreenFragment>(main).binding.ticketStripList
            // Waits until all three rows are laid out before reading them.
            StartApp.await { list.takeIf { it.childCount == 3 } }
            // one used strip, then the two still available
            assertTrue(label(TicketStatus.USED) in StartApp.visibleTexts(list.getChildAt(0)))
            assertTrue(label(TicketStatus.UNUSED) in StartApp.visibleTexts(list.getChildAt(1)))
        }
    }

    @Test
    fun `a multi-ride ticket's card on home opens its strips`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // Both strips are marked used before home loads, which changes the card's action to
            // the details one.
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 2).apply { punched += listOf("$id-1", "$id-2") }
            AppScreens.backToHome(main)
            // Waits until the home pager holds exactly one card, this item's.
            val pager = StartApp.await { AppScreens.home(main).firstViewPager.takeIf { it.adapter!!.itemCount == 1 } }
            // all its strips used: the card's action is the strips' details
            val details = ApplicationProvider.getApplicationContext<App>().labels.translate(CardType.MULTI_TICKET_DETAILS.labelKey) + " ›"
            StartApp.await { TravelCardBinding.bind(AppScreens.pagerCard(pager)).secondaryButton.takeIf { it.text.toString() == details } }.performClick()
            val list = AppScreens.screen<MultiticketStripScreenFragment>(main).binding.ticketStripList
            // the two strips, used (the first of a group names its state)
            StartApp.await { list.takeIf { it.childCount == 2 } }
            assertTrue(label(TicketStatus.USED) in StartApp.visibleTexts(list.getChildAt(0)))
        }
    }

    @Test
    fun `a strip used up elsewhere is refused with the back end's message and no ticket is stored`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 2)
            AppScreens.navController(main).navigate(StripScreenFragmentDirections.toDirections(item.id))
            val button = punchButton(AppScreens.screen<MultiticketStripScreenFragment>(main))
            // Both strips are used up after the screen has shown them, so the app still offers a
            // punch that the back end then refuses.
            item.punched += listOf("${item.id}-1", "${item.id}-2")
            punch(button)
            // The error shown is the back end's own message.
            assertEquals("no strip left", AppScreens.errorMessage())
            assertTrue(AppScreens.shown(main).none { it is PritaLiaFragment })
        }
    }

    /** The punch button, once the order item's strips are shown. */
    private fun punchButton(strips: MultiticketStripScreenFragment) = StartApp.await {
        // The binding's cancelButton is the punch button; waiting for rows as well means the
        // strips have loaded.
        strips.binding.cancelButton.takeIf { it.isShown && strips.binding.ticketStripList.childCount > 0 }
    }

    private fun punch(button: android.view.View) {
        button.performClick()
        // The confirm dialog is answered through the view with the cancelButton id.
        AppScreens.click(AppScreens.dialog(), ResourceIds.cancelButton)
    }

    /**
     * Reads labels from the running App, so it is used only after launch.
     */
    private fun label(status: TicketStatus) = ApplicationProvider.getApplicationContext<App>().labels.translate(status.getLabelKey())
}
