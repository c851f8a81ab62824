/*
 * Robolectric tests that drive the SmartJourney subscription flows against a stub back end, from a
 * fresh app start and login to the success or error screen. The payment page is never loaded: each
 * test sets up the step, then plays the provider's return by calling the WebView client's
 * onPageStarted with the back end's return URL. The back end user's fields (birthDate, newsletter,
 * sjSubscription) are set before start to choose the path and read afterwards as the result. The
 * helpers run in a fixed order: start, then activate (through mySmartJourney), then pay, which is
 * submitPayment followed by playRedirect. Exceptions reaching the test thread are collected, and
 * none may remain when a test ends.
 */
package at.talrerix.ts.features.smartJourney

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonsDialogBinding
import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.FormBinding
import app.ui.binding.FragmentMySmartjourneyBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.ScrollPanelBinding2
import app.ui.binding.SettingsFormBinding
import app.ui.binding.TabPagerBinding2
import app.ui.binding.ToolbarFormBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragment
import at.talrerix.ts.features.smartJourney.subscription.SjAccountActivationFragment
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodFragment
import at.talrerix.ts.features.smartJourney.subscription.SjBirthdateFragment
import at.talrerix.ts.features.smartJourney.subscription.SjEditPaymentMethodFragment
import at.talrerix.ts.features.smartJourney.subscription.SjMyAboFragment
import at.talrerix.ts.features.smartJourney.subscription.SjOnboardingFragment
import at.talrerix.ts.features.smartJourney.subscription.SjPaymentWebviewFragment
import at.talrerix.ts.features.smartJourney.subscription.SjSubscriptionSuccessFragment
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackEnd

/**
 * J28: the SmartJourney subscription through the app: onboarding, birthdate, payment through the back
 * end's payment page (the provider's page redirects back; the test plays that redirect), success;
 * deactivating it; changing the payment method.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own stub back end, closed
     * in close.
     */
    private val backEnd = BackEnd()
    /**
     * Login code "code-1" is the one start logs in with, so this is the user every test acts as.
     */
    private val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
    /**
     * A getter, so it reads the labels of the App built for the running test rather than at
     * construction.
     */
    private val labels get() = (androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()).labels

    /** Exceptions the main thread's coroutines and callbacks end in (a crash on a device). */
    private val crashes = mutableListOf<Throwable>()

    /**
     * Without this handler, an exception thrown on the main looper would escape the test instead
     * of failing it through the check in close.
     */
    @org.junit.Before
    fun watchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @org.junit.After
    fun close() {
        // The handler is removed first so it does not outlive this test on the shared thread.
        Thread.currentThread().uncaughtExceptionHandler = null
        backEnd.close()
        // The cart count holder is used as a static object, so its count and user id would
        // otherwise carry into the next test.
        cart.CartItemCountHolder.reset()
        cart.CartItemCountHolder.setUserId(null)
        // Checked last, so the cleanup above has already run even when this assertion fails.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun `a subscription is bought through onboarding, the payment page and finalize, and success is shown`() {
        // With a stored birthdate, activation leads straight to the payment step, which pay
        // expects.
        user.birthDate = "1990-05-17"
        val main = start()
        activate(main)
        // The query carries the card brand, last digits and expiry that the app stores as the
        // payment favourite, checked below as "4242".
        val success = pay(main, "success=true&brand=VISA&lastDigits=4242&expirationMonth=12&expirationYear=2029")
        assertTrue(user.sjSubscription)
        val page = SettingsFormBinding.bind(success.requireView())
        // The user's newsletter flag is not set here; the second test sets it and expects GONE.
        assertEquals(View.VISIBLE, page.detailsLayout.visibility) // the newsletter is offered to who has not agreed to it
        // Saving leaves the success page for My SmartJourney.
        page.saveButton.performClick()
        val my = FragmentMySmartjourneyBinding.bind(AppScreens.screen<MySmartjourneyFragment>(main).requireView())
        // The payment method button appears only once the screen has loaded the new subscription,
        // so the checks below wait on it.
        StartApp.await { my.takeIf { it.sjPaymentMethodButton.isShown } }
        assertEquals("4242", (main.application as App).sharedPref.getPersonProfile()!!.smartJourney!!.paymentFavorite!!.lastDigits)
        assertFalse(my.sjNoSubscriptionGroup.visibility == View.VISIBLE)
    }

    @Test
    fun `without a stored birthdate the picked date goes with the payment to the back end`() {
        // Set so the success page hides the newsletter offer, checked as GONE at the end.
        user.newsletter = true
        val main = start()
        activate(main)
        val form = ButtonsDialogBinding.bind(AppScreens.screen<SjBirthdateFragment>(main).requireView())
        // The form's cancelButton is the step that moves on to payment; it stays disabled until a
        // date is picked.
        assertFalse(form.cancelButton.isEnabled) // a date comes first
        // The confirm button opens a MaterialDatePicker, found below among the activity's
        // fragments.
        form.confirmButton.performClick()
        val picker = StartApp.await { main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull()?.dialog }
        StartApp.idle()
        // the calendar opens on this month: its first day is picked
        val grid = StartApp.await { views(picker.window!!.decorView).filterIsInstance<GridView>().firstOrNull { g -> g.isShown && g.adapter?.let { it.count > 0 && (0 until it.count).any { i -> it.getItem(i) is Long } } == true } }
        // In the month grid, only day cells hold Long items (epoch milliseconds). Other cells,
        // such as the padding before a month's first weekday, do not, so the first Long position
        // is day 1.
        val first = (0 until grid.adapter.count).first { grid.adapter.getItem(it) is Long }
        // Selects that day as if it had been tapped.
        grid.performItemClick(null, first, 0)
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        StartApp.idle()
        // MaterialDatePicker items are UTC midnights, so converting in UTC gives the same calendar
        // date the app sends; toString gives ISO form such as 1990-05-01.
        val day = java.time.Instant.ofEpochMilli(grid.adapter.getItem(first) as Long).atZone(java.time.ZoneOffset.UTC).toLocalDate()
        assertTrue(form.cancelButton.isEnabled)
        // Moves on to the payment step with the picked date.
        form.cancelButton.performClick()
        val success = pay(main, "success=true")
        // The date reaches the back end only with the payment, so it is compared after pay.
        assertEquals(day.toString(), user.birthDate)
        assertEquals(View.GONE, SettingsFormBinding.bind(success.requireView()).detailsLayout.visibility)
        assertTrue(user.sjSubscription)
    }

    @Test
    fun `a cancelled payment stays on the payment step and subscribes nobody`() {
        user.birthDate = "1990-05-17"
        val main = start()
        activate(main)
        submitPayment(main)
        // The return carries the payment's reference and cancel=true.
        playRedirect(main, "cancel=true")
        // Waits for the add-payment step to be on screen again.
        AppScreens.screen<SjAddPaymentMethodFragment>(main)
        // Lets any pending work finish, so the checks below cannot pass merely because a call was
        // still running.
        StartApp.idle()
        assertFalse(user.sjSubscription)
        assertTrue(AppScreens.shown(main).none { it is SjSubscriptionSuccessFragment })
    }

    @Test
    fun `a payment error from the payment page shows the creation error`() {
        user.birthDate = "1990-05-17"
        val main = start()
        activate(main)
        submitPayment(main)
        playRedirect(main, "error=true")
        // The error is shown in a dialog; its title is compared with the translated creation-error
        // label.
        val dialog = AppScreens.dialog()
        assertTrue(labels.translate("sj.mysmartjourney.creation.error.title") in StartApp.visibleTexts(dialog.window!!.decorView))
        assertFalse(user.sjSubscription)
    }

    @Test
    fun `a finalize the back end refuses shows its error and subscribes nobody`() {
        user.birthDate = "1990-05-17"
        val main = start()
        activate(main)
        submitPayment(main)
        // a return without the payment's reference
        val webView = AppScreens.screen<SjPaymentWebviewFragment>(main).requireView() as WebView
        // The return URL has success=true but no ref, which the back end refuses at finalize.
        shadowOf(webView).webViewClient.onPageStarted(webView, "${backEnd.baseUrl}payment/return?success=true", null)
        // Waits for a showing dialog whose visible text mentions "reference", the back end's
        // refusal.
        StartApp.await { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && StartApp.visibleTexts(d.window!!.decorView).any { "reference" in it } } }
        assertFalse(user.sjSubscription)
    }

    @Test
    fun `an active subscription is deactivated from my subscription and activated there again`() {
        // Starts subscribed, so mySmartJourney opens the screen through the account tab.
        user.sjSubscription = true
        val main = start()
        val my = mySmartJourney(main)
        StartApp.await { my.sjSubscriptionButton.takeIf { it.isShown } }.performClick()
        val abo = ConfirmDialogBinding.bind(AppScreens.screen<SjMyAboFragment>(main).requireView())
        // Confirming on my subscription opens a dialog holding the deactivate button, found below
        // by its translated text.
        abo.okButton.performClick()
        val dialog = AppScreens.dialog()
        click(dialog.window!!.decorView, labels.translate("sj.mysmartjourney.myabo.deactivate.button"))
        // Deactivation goes to the back end asynchronously, so the test waits for the user's flag
        // to clear.
        StartApp.await { user.takeIf { !it.sjSubscription } }
        AppScreens.screen<MySmartjourneyFragment>(main)
        // The profile cached in shared preferences must show the subscription as inactive too.
        assertEquals(false, (main.application as App).sharedPref.getPersonProfile()!!.smartJourney!!.active)
        // the ended subscription offers activation, paid through the payment page again
        val again = FragmentMySmartjourneyBinding.bind(AppScreens.screen<MySmartjourneyFragment>(main).requireView())
        // The same button now leads to activation, without the onboarding pages.
        StartApp.await { again.sjSubscriptionButton.takeIf { it.isShown } }.performClick()
        ConfirmDialogBinding.bind(AppScreens.screen<SjMyAboFragment>(main).requireView()).okButton.performClick()
        // Confirming goes straight into the payment step, so pay can follow directly.
        pay(main, "success=true")
        assertTrue(user.sjSubscription)
    }

    @Test
    fun `the payment method is changed through the payment page and shown on my SmartJourney`() {
        user.birthDate = "1990-05-17"
        val main = start()
        activate(main)
        // Saving on the success page returns to My SmartJourney with VISA stored.
        SettingsFormBinding.bind(pay(main, "success=true&brand=VISA&lastDigits=4242").requireView()).saveButton.performClick()
        val my = FragmentMySmartjourneyBinding.bind(AppScreens.screen<MySmartjourneyFragment>(main).requireView())
        StartApp.await { my.sjPaymentMethodButton.takeIf { it.isShown } }.performClick()
        val edit = ProfileHeaderBinding.bind(AppScreens.screen<SjEditPaymentMethodFragment>(main).requireView())
        // The edit screen's subtitle shows the stored card brand.
        assertEquals("VISA", edit.subtitleText.text.toString())
        // Starts a new payment, which submitPayment then sends to the payment page.
        edit.actionButton.performClick()
        submitPayment(main)
        playRedirect(main, "success=true&brand=MASTERCARD&lastDigits=5555")
        // After the change, My SmartJourney is shown again as a new view; waiting for a view other
        // than my.root keeps the test from reading the old screen.
        val after = FragmentMySmartjourneyBinding.bind(StartApp.await {
            AppScreens.shown(main).filterIsInstance<MySmartjourneyFragment>().firstOrNull { it.view != null && it.view !== my.root }
        }.requireView())
        after.sjPaymentMethodButton.performClick()
        val changed = ProfileHeaderBinding.bind(AppScreens.screen<SjEditPaymentMethodFragment>(main).requireView())
        assertEquals("MASTERCARD", changed.subtitleText.text.toString())
        assertTrue(user.sjSubscription)
    }

    /**
     * Launches against the stub back end, logs in as "code-1", then idles so the logged-in state
     * has settled.
     */
    private fun start(): MainActivity = (StartApp.launch(backEnd) as MainActivity).also {
        AppScreens.logIn("code-1")
        StartApp.idle()
    }

    /** My SmartJourney: from the account tab (with a valid subscription, as the check-in screen's settings open it), else the destination itself. */
    private fun mySmartJourney(main: MainActivity): FragmentMySmartjourneyBinding {
        // A subscribed user reaches My SmartJourney from the account tab; otherwise the test
        // navigates to the destination directly.
        if (user.sjSubscription) {
            // The SmartJourney menu item becomes visible only after the subscription has loaded,
            // so selecting the account tab waits on it.
            StartApp.await { main.bottomNavigationView.menu.findItem(ResourceIds.smartJourney).takeIf { it.isVisible } }
            main.bottomNavigationView.selectedItemId = R.id.navigation_account
            StartApp.idle()
            AppScreens.navController(main).navigate(R.id.action_accountFragment_to_smartJourney)
        } else AppScreens.navController(main).navigate(R.id.smartJourney)
        StartApp.idle()
        return FragmentMySmartjourneyBinding.bind(AppScreens.screen<MySmartjourneyFragment>(main).requireView())
    }

    /** Onboarding to its last page, its activate button, the activation's terms accepted. */
    private fun activate(main: MainActivity) {
        val my = mySmartJourney(main)
        StartApp.await { my.onboardingButton.takeIf { it.isShown } }.performClick()
        val pager = TabPagerBinding2.bind(AppScreens.screen<SjOnboardingFragment>(main).requireView())
        // itemCount - 1 clicks go from the first page to the last; for example, 4 pages take 3
        // clicks and end on index 3.
        repeat(pager.pager.adapter!!.itemCount - 1) { pager.nextButton.performClick(); StartApp.idle() }
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so the last
        // page's view holder is read from it.
        val recycler = pager.pager.getChildAt(0) as RecyclerView
        // Waited on, because the last page's holder exists only after the pager has laid it out.
        val last = StartApp.await { recycler.findViewHolderForAdapterPosition(pager.pager.adapter!!.itemCount - 1) }
        ScrollPanelBinding2.bind(last.itemView).primaryButton.performClick()
        val form = FormBinding.bind(AppScreens.screen<SjAccountActivationFragment>(main).requireView())
        // The activate button stays disabled until the terms box is checked.
        assertFalse(form.button1.isEnabled) // the terms come first
        form.checkBox.isChecked = true
        form.button1.performClick()
        StartApp.idle()
    }

    private fun submitPayment(main: MainActivity) {
        // Clicking the form's layout opens the payment web view, which the next line waits for.
        ToolbarFormBinding.bind(AppScreens.screen<SjAddPaymentMethodFragment>(main).requireView()).layout.performClick()
        AppScreens.screen<SjPaymentWebviewFragment>(main)
    }

    /** The payment page redirects to its return page with the payment's reference and [result]. */
    private fun playRedirect(main: MainActivity, result: String) {
        val webView = AppScreens.screen<SjPaymentWebviewFragment>(main).requireView() as WebView
        // The payment's reference is read from the ref parameter of the URL the web view last
        // loaded.
        val ref = android.net.Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("ref")
        // Robolectric loads no pages, so calling onPageStarted with the return URL plays the
        // provider's redirect to the app.
        shadowOf(webView).webViewClient.onPageStarted(webView, "${backEnd.baseUrl}payment/return?ref=$ref&$result", null)
        StartApp.idle()
    }

    private fun pay(main: MainActivity, result: String): SjSubscriptionSuccessFragment {
        submitPayment(main)
        playRedirect(main, result)
        // The fragment type comes from the declared return type; the call waits for the success
        // screen.
        return AppScreens.screen(main)
    }

    /**
     * Lists the view and all its descendants depth-first, parents before children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun click(root: View, text: String) {
        // first throws if no shown TextView has exactly this text, which fails the test.
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()
        StartApp.idle()
    }
}
