/*
 * Checks that a user's discount cards reach the screen. A BackEnd user with two cards logs in, the
 * first card in the account tab's preview is tapped, and the cards screen must page over both. The
 * test then waits for the card page's images and expects the first card's number grouped in fours,
 * so 1234567890 shows as 1234 5678 90.
 */
package at.talrerix.ts.features.elvaTia

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeScreenBinding2
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.account.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** J18: my discount cards, from the account's card preview to the cards with their codes. */
@RunWith(RobolectricTestRunner::class)
class DiscountCardJobsTest {

    @Test
    fun `my discount cards are listed with their numbers and codes`() = BackEnd().use { backEnd ->
        val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        // The two cards differ in native, and the pager must still count both.
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        user.cards += BackEnd.Card(2, "2222333344", "Klimaticket", native = true)
        val main = StartApp.launch(backEnd) as MainActivity
        AppScreens.logIn("code-1")
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        val account = HomeScreenBinding2.bind(AppScreens.screen<AccountFragment>(main).requireView())
        // The preview pager's first child is its internal RecyclerView, whose first child is the
        // first card; the await covers the list filling after login.
        StartApp.await { (account.profileDiscountCardViewPager.getChildAt(0) as RecyclerView).getChildAt(0) }.performClick()
        val cards = AppScreens.screen<ElvaTiaFragment>(main)
        // takeIf makes the await wait for exactly two pages rather than for the first non-null
        // count.
        assertEquals(2, StartApp.await { cards.binding.pager.adapter?.itemCount?.takeIf { it == 2 } })
        val page = AppScreens.screen<ElvaTiaFragment2>(main)
        StartApp.await { AppScreens.bitmaps(page.requireView()).takeIf { it.isNotEmpty() } }
        // The visible texts serve as the failure message, so a mismatch shows what was on the
        // page.
        assertTrue(StartApp.visibleTexts(page.requireView()).toString(), "1234 5678 90" in StartApp.visibleTexts(page.requireView()))
    }
}
