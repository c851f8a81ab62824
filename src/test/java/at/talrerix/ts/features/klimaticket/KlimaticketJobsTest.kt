/*
 * Robolectric tests for adding a Klimaticket from the account tab and for the status check the
 * account makes when it opens. start seeds the stub with a logged-in user who already holds one
 * card, then launches the app and logs in; openForm goes to the account tab and taps through to
 * the add form; submit fills in a card number and a postal code, asserts the submit button is
 * enabled and clicks it. Each test then checks the card screen, the error message or the stub
 * user's cards.
 */
package at.talrerix.ts.features.klimaticket

import app.ui.binding.HomeScreenBinding2
import app.ui.binding.LoginFormBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.account.AccountFragment
import at.talrerix.ts.features.account.AccountFragmentDirections
import at.talrerix.ts.features.elvaTia.DiscountCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackEnd

/** J19: adding a Klimaticket from the account's Klimaticket panel, and its status check when the account opens. */
@RunWith(RobolectricTestRunner::class)
class KlimaticketJobsTest {

    @Test
    fun `a Klimaticket with its card number and postal code is added and shown`() {
        BackEnd().use { backEnd ->
            val main = start(backEnd)
            // The card number and postal code of the card start seeded, so the stub verifies the
            // submission.
            submit(openForm(main), "1234567812345678", "6020")
            val card = AppScreens.screen<DiscountCardFragment>(main)
            // The card screen is drawn once its view holds at least one bitmap.
            StartApp.await { AppScreens.bitmaps(card.requireView()).takeIf { it.isNotEmpty() } }
            assertTrue("Klimaticket Ö" in StartApp.visibleTexts(card.requireView()))
        }
    }

    @Test
    fun `a second Klimaticket added opens itself`() {
        BackEnd().use { backEnd ->
            val main = start(backEnd)
            // The only user with an email is the one start created and logged in; a second card is
            // added to the stub for it.
            backEnd.users.values.single { it.email != null }.cards +=
                BackEnd.Card(3, "1111222233334444", "Klimaticket Regio", native = true, birthdate = "1990-05-17", zipCode = "6020")
            submit(openForm(main), "1111222233334444", "6020")
            AppScreens.screen<DiscountCardFragment>(main)
            // The first card's screen is waited for and left, back to the account.
            AppScreens.navController(main).navigateUp()
            // with a Klimaticket the account's panel opens it; the form is opened by the account's action
            AppScreens.navController(main).navigate(AccountFragmentDirections.actionToAddKlimaticketFragment())
            // The card seeded in start is added next, through the same form.
            submit(LoginFormBinding.bind(AppScreens.screen<AddKlimaticketFragment>(main).requireView()), "1234567812345678", "6020")
            val card = AppScreens.screen<DiscountCardFragment>(main)
            StartApp.await { card.view?.takeIf { "Klimaticket Ö" in StartApp.visibleTexts(it) } }
        }
    }

    @Test
    fun `the birth date typed into the form is the one sent`() {
        BackEnd().use { backEnd ->
            val main = start(backEnd)
            val form = openForm(main)
            // The form's birth date field takes the date as day.month.year.
            form.etFirstName.setText("02.01.1985")
            submit(form, "9999888877776666", "6020")
            AppScreens.screen<DiscountCardFragment>(main)
            // "02.01.1985" typed in is stored by the stub as "1985-01-02": day 02, month 01,
            // reordered to year-month-day.
            assertEquals("1985-01-02", backEnd.users.values.single { it.email != null }.cards.single { it.number == "9999888877776666" }.birthdate)
        }
    }

    @Test
    fun `a wrong postal code shows the card status error and adds nothing`() {
        BackEnd().use { backEnd ->
            val main = start(backEnd)
            // The postal code differs from the seeded card's 6020, so the stub does not verify it.
            submit(openForm(main), "1234567812345678", "1010")
            assertEquals("card invalid", AppScreens.errorMessage())
            // No card screen is among the shown fragments.
            assertTrue(AppScreens.shown(main).none { it is DiscountCardFragment })
        }
    }

    @Test
    fun `a Klimaticket the back end no longer verifies is removed when the account opens again`() {
        BackEnd().use { backEnd ->
            val main = start(backEnd)
            submit(openForm(main), "1234567812345678", "6020")
            AppScreens.screen<DiscountCardFragment>(main)
            // The stub drops the card, so the next status check no longer finds it.
            backEnd.users.values.single { it.email != null }.cards.clear()
            // Switching to home and back opens the account again, which runs its status check.
            main.bottomNavigationView.selectedItemId = R.id.navigation_home
            StartApp.idle()
            main.bottomNavigationView.selectedItemId = R.id.navigation_account
            val labels = (main.application as App).labels
            val title = labels.translate("myaccount.ktoe.ktoeInvalidDialog.title")
            // Waits for a showing dialog whose texts include the translated invalid-card title.
            StartApp.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && title in StartApp.visibleTexts(it.window!!.decorView) } }
            val account = AppScreens.screen<AccountFragment>(main).requireView()
            // Afterwards the account shows the panel for adding a Klimaticket again.
            StartApp.await { account.takeIf { labels.translate("myaccount.ktoe.addKtoePanel.title") in StartApp.visibleTexts(it) } }
        }
    }

    /**
     * The user and the card are set on the stub before launch; logging in with the user's code
     * follows after launch.
     */
    private fun start(backEnd: BackEnd): MainActivity {
        val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger").apply { birthDate = "1990-05-17" }
        user.cards += BackEnd.Card(7, "1234567812345678", "Klimaticket Ö", native = true, birthdate = "1990-05-17", zipCode = "6020")
        return (StartApp.launch(backEnd) as MainActivity).also { AppScreens.logIn("code-1") }
    }

    private fun openForm(main: MainActivity): LoginFormBinding {
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        val account = HomeScreenBinding2.bind(AppScreens.screen<AccountFragment>(main).requireView())
        // The account's button is waited for until shown, then clicked to open the add form.
        StartApp.await { account.bookingButton.takeIf { it.isShown } }.performClick()
        return LoginFormBinding.bind(AppScreens.screen<AddKlimaticketFragment>(main).requireView())
    }

    /**
     * etSecond takes the card number and etMail the postal code.
     */
    private fun submit(form: LoginFormBinding, cardNumber: String, postalCode: String) {
        form.etSecond.setText(cardNumber)
        form.etMail.setText(postalCode)
        // Idles before the assertion, so the button's enabled state follows the typed text.
        StartApp.idle()
        assertTrue(form.btnNotLoggedInLogin.isEnabled)
        form.btnNotLoggedInLogin.performClick()
    }
}
