/*
 * Drives the whole app under Robolectric against a BackEnd object each test builds, covering
 * login, logout, the account hub, language change and deep links. Each test starts MainActivity
 * through StartApp.launch with that back end, acts on views, WebView clients, the page's
 * JavaScript bridge or incoming VIEW intents, and uses StartApp.await to wait until a state shows
 * up and StartApp.idle to run pending main-thread work. Sign-in works by handing the login
 * WebView's client a redirect to the app's scheme that carries a code the back end knows.
 * Process-wide state is shared between tests: uncaught exceptions are collected in crashes and
 * must be none, and close() resets CartItemCountHolder and AppLanguage, whose values outlive a
 * test.
 */
package at.talrerix.ts.features.account

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.AppLanguage
import app.config.Language2
import app.di.DatabaseModule
import app.ui.binding.HomeScreenBinding2
import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import kotlinx.coroutines.runBlocking
import app.ui.binding.ScrollFormBinding2
import app.ui.binding.WebToolbarPageBinding
import app.ui.binding.WebViewBinding4
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface
import kotlin.concurrent.thread
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import cart.CartItemCountHolder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.concurrent.TimeUnit
import stubs.backend.BackEnd
import at.talrerix.ts.data.remote.error.MaintenanceException
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/** Login, logout, account hub, language and deep links (J5, J7, J9, J20, J21), through the app. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * A getter, so each use reads the application context afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val backEnd = BackEnd()
    /**
     * This user is found by code-1, the code most tests log in with.
     */
    private val user = backEnd.addUser("code-1", "anna@b.at", "Anna", "Berger")

    /** Exceptions the main thread's coroutines and callbacks end in (a crash on a device). */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun watchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun close() {
        // The handler is removed first so later tests on this thread do not add to this instance's
        // list.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        backEnd.close()
        // The login flag and chosen language are static and would carry into the next test.
        CartItemCountHolder.setUserId(null)
        AppLanguage.selectedLanguage = null
    }

    private fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination!!.id

    private fun MainActivity.account(): HomeScreenBinding2 {
        // Selecting the account tab navigates, and idle lets that finish before the view is bound.
        bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        return HomeScreenBinding2.bind(current().requireView())
    }

    /** The login page redirects to the app's scheme with [code], as the Keycloak page would. */
    private fun MainActivity.logIn(code: String) {
        account().loginButton.performClick()
        StartApp.idle()
        assertEquals(R.id.loginFragment, destination())
        val webView: WebView = WebViewBinding4.bind(current().requireView()).webView
        // The app's WebViewClient reacts as the redirect page starts, so the code reaches the app
        // without a page load.
        shadowOf(webView).webViewClient.onPageStarted(webView, "ticketapp2://keycloak?code=$code&session_state=s", null)
    }

    @Test
    fun `login with a code gets tokens from the stand-in and the account shows the user`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        // The login flag is set before the app returns to the account tab, so the two are awaited
        // one after the other.
        StartApp.await { CartItemCountHolder.isLoggedIn.value.takeIf { it } }
        StartApp.await { main.takeIf { it.destination() == R.id.navigation_account } }
        assertEquals(user.id, app.sharedPref.getUserId())
        // The profile loads after the tokens, so the caption is awaited until it has text.
        val account = StartApp.await { HomeScreenBinding2.bind(main.current().requireView()).takeIf { it.captionText.text.isNotEmpty() } }
        assertEquals("Anna Berger", account.captionText.text.toString())
        // the hub's personal details open the shop's account page in the web settings screen
        account.contactButton.performClick()
        StartApp.idle()
        assertEquals(R.id.web_settings_fragment_dest, main.destination())
        assertTrue(main.current().arguments!!.getString("url")!!.contains("account"))
    }

    @Test
    fun `a user without a first name logs in and the account shows the last name`() {
        // The empty first name must still give a caption; trim keeps the check free of spacing
        // around the missing name.
        user.firstName = ""
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        StartApp.await { main.takeIf { CartItemCountHolder.isLoggedIn.value && it.destination() == R.id.navigation_account } }
        val account = StartApp.await { HomeScreenBinding2.bind(main.current().requireView()).takeIf { it.captionText.text.isNotBlank() } }
        assertEquals("Berger", account.captionText.text.toString().trim())
    }

    @Test
    fun `the ticket settings switch saves the ticket option`() {
        val main = StartApp.launch(backEnd) as MainActivity
        // On this hub chatButton is the entry to the ticket settings screen.
        main.account().chatButton.performClick()
        StartApp.idle()
        assertEquals(R.id.ticketSettingsFragment, main.destination())
        val before = app.sharedPref.isTicketOptionEnabled()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The settings screen is Compose, so its semantics root is found among all views under the
        // fragment's view.
        val root = views(main.current().requireView()).filterIsInstance<ViewRootForTest>().single()
        // The single node with a toggle state is the switch; invoking its click action flips the
        // stored option.
        val switch = root.semanticsOwner.getAllSemanticsNodes(false).single { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.idle()
        assertEquals(!before, app.sharedPref.isTicketOptionEnabled())
    }

    @Test
    fun `after login the new terms are accepted and the newsletter agreed at the back end`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        // The terms dialog appears after login for a user whose termsAccepted is false, and is
        // found by its tag.
        val terms = StartApp.await { main.supportFragmentManager.findFragmentByTag("terms_and_conditions") as? DialogFragment }
        terms.requireDialog().findViewById<View>(R.id.tsButtonAccept)!!.performClick()
        // Acceptance is checked at the back end's user, not in the app.
        StartApp.await { user.termsAccepted.takeIf { it } }
        val newsletter = StartApp.await { main.supportFragmentManager.findFragmentByTag("newsletter") as? DialogFragment }
        newsletter.requireDialog().findViewById<View>(R.id.accept)!!.performClick()
        StartApp.await { user.newsletter.takeIf { it } }
        // The newsletter dialog is done once it is gone or no longer showing.
        StartApp.await { newsletter.takeIf { it.dialog == null || !it.requireDialog().isShowing } }
    }

    @Test
    fun `accepting the new terms when the back end fails keeps the terms open and offers no newsletter`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        val terms = StartApp.await { main.supportFragmentManager.findFragmentByTag("terms_and_conditions") as? DialogFragment }
        // Waiting for the caption makes sure login has finished before the back end is made to
        // fail.
        StartApp.await { HomeScreenBinding2.bind(main.current().requireView()).takeIf { it.captionText.text.isNotEmpty() } }
        // the app logs the failed call (it shows nothing else of it)
        val failures = CopyOnWriteArrayList<Throwable>()
        // The app shows nothing of this failure, so a Timber tree collecting logged throwables is
        // the only way to see it.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let { failures += it } }
        }
        Timber.plant(tree)
        try {
            // Every back-end call now answers 503, which the app maps to MaintenanceException;
            // finally restores normal answers even if the wait fails.
            backEnd.maintenanceStatus = 503
            terms.requireDialog().findViewById<View>(R.id.tsButtonAccept)!!.performClick()
            StartApp.await { failures.firstOrNull { it is MaintenanceException } }
        } finally {
            Timber.uproot(tree)
            backEnd.maintenanceStatus = null
        }
        StartApp.idle()
        assertFalse(user.termsAccepted)
        // The message is shown only if the dialog is no longer showing.
        assertTrue("terms dialog closed", terms.dialog?.isShowing == true)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("newsletter"))
    }

    @Test
    fun `declining the new terms logs the user out`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        val terms = StartApp.await { main.supportFragmentManager.findFragmentByTag("terms_and_conditions") as? DialogFragment }
        terms.requireDialog().findViewById<View>(R.id.tsButtonLogout)!!.performClick()
        // Logout is done when the stored user id turns anonymous again.
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it.startsWith("anon") } }
        assertFalse(user.termsAccepted)
        assertFalse(CartItemCountHolder.isLoggedIn.value)
    }

    @Test
    fun `the login page's registration link replaces the login with the shop's registration page`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.account().loginButton.performClick()
        StartApp.idle()
        val webView: WebView = WebViewBinding4.bind(main.current().requireView()).webView
        // The registration URL is handed to the client as its start, as a tapped link would be.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://auth.test/register?cmd=customerRegistration", null)
        StartApp.idle()
        assertEquals(R.id.webFragment, main.destination())
        assertTrue(main.current().requireArguments().getString("url")!!.endsWith("registration"))
        // Back returns to the account tab, not to the login, which shows the login was replaced
        // rather than stacked.
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.idle()
        assertEquals(R.id.navigation_account, main.destination())
    }

    @Test
    fun `a wrong code shows the error dialog and leaves the user anonymous`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("wrong")
        // An unknown code makes token exchange fail, and the error comes as an alert dialog.
        val dialog = StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertTrue(dialog is AlertDialog)
        assertFalse(CartItemCountHolder.isLoggedIn.value)
        assertTrue(app.sharedPref.getUserId()!!.startsWith("anon"))
    }

    /** The app's background work still to run (enqueued, blocked or running). */
    private fun pendingWork() = WorkManager.getInstance(app)
        .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING)).get(5, TimeUnit.SECONDS)

    @Test
    fun `logout ends the session, deletes the added cards at the back end, wipes the database, cancels the work and goes back to an anonymous user`() {
        // Terms and newsletter already agreed, so no dialog after login stands in the way of the
        // logout.
        user.termsAccepted = true
        user.newsletter = true
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        StartApp.await { CartItemCountHolder.isLoggedIn.value.takeIf { it } }
        val refreshToken = app.sharedPref.getUserTokens()!!.refreshToken
        StartApp.await { main.takeIf { it.destination() == R.id.navigation_account } }
        // a Klimaticket the user added: at the back end and in the app's database
        user.cards += BackEnd.Card(7001, "1234567", "Klimaticket", true, 1, "1990-01-01", "6020")
        // A second database instance on the app's file, used only to check the card table and
        // closed below.
        val db = DatabaseModule().provideDatabase(app)
        runBlocking { db.userDiscountCardDao().insert(UserAddedDiscountCardEntity(7001, "1234567", "Klimaticket", null, null, null, 0, null, 1, 1, null, "6020")) }
        // Work is awaited before logout so that its cancelling can be seen.
        assertTrue(StartApp.await { pendingWork().takeIf { it.isNotEmpty() } }.isNotEmpty())
        // On this hub favoritesButton starts the logout.
        HomeScreenBinding2.bind(main.current().requireView()).favoritesButton.performClick()
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it.startsWith("anon") } }
        // the logout runs to its end: its loading dialog goes, the snackbar tells of it, no work is left
        StartApp.await { pendingWork().takeIf { it.isEmpty() } }
        StartApp.await { ShadowDialog.getShownDialogs().takeIf { dialogs -> dialogs.none { it.isShowing } } }
        assertTrue(main.labels.translate("snackbar.info.userLoggedOutSuccessfully") in StartApp.visibleTexts(main.window.decorView))
        assertEquals(emptyList<BackEnd.Card>(), user.cards)
        assertEquals(0, runBlocking { db.userDiscountCardDao().getAllOnce() }.size)
        db.close()
        assertFalse(CartItemCountHolder.isLoggedIn.value)
        // A new refresh token shows that a fresh anonymous session was started.
        assertNotEquals(refreshToken, app.sharedPref.getUserTokens()!!.refreshToken)
        assertEquals(null, app.sharedPref.getPersonProfile())
    }

    @Test
    fun `a language change restarts the main screen on the language settings with labels in the new language`() {
        // A German label at the back end lets the test see that labels follow the new language.
        backEnd.labels["de"] = mutableMapOf("settings.languagesettings.device.title" to "Gerätesprache")
        val main = StartApp.launch(backEnd) as MainActivity
        main.account().ticketsButton.performClick()
        StartApp.idle()
        assertEquals(R.id.languageSelectionFragment, main.destination())
        // The test relies on each radio button's id being its Language2 ordinal, so this selects
        // German.
        ScrollFormBinding2.bind(main.current().requireView()).radioGroup.check(Language2.German.ordinal)
        assertEquals(Language2.German, app.sharedPref.loadLanguage())
        // The main screen finishes to restart; the restart's intent is built and started here by
        // hand.
        assertTrue(main.isFinishing)
        // the new task it starts (TaskStackBuilder, startActivitiesAsUser) is not recorded here: start its intent
        val next = Intent(app, MainActivity::class.java).putExtra("go_to_language_settings", true)
        val restarted = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        StartApp.idle()
        assertEquals(R.id.languageSelectionFragment, restarted.destination())
        assertEquals("de", AppLanguage.getLanguageCode())
        // Labels load after the start, so the translated title is awaited.
        StartApp.await { restarted.labels.translate("settings.languagesettings.device.title").takeIf { it == "Gerätesprache" } }
    }

    @Test
    fun `an activation link opened by a new user activates them in the anonymous app and opens the login they now pass`() {
        // A user who is not yet activated, with the token of their activation link.
        val newUser = backEnd.addUser("code-2", "ben@c.at", "Ben", "Huber").apply { activated = false }
        val token = backEnd.activationLink(newUser)
        val main = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse("https://shop.test/de/activate/$token")
        } as MainActivity
        StartApp.await { main.takeIf { it.destination() == R.id.loginFragment } }
        val webView: WebView = WebViewBinding4.bind(main.current().requireView()).webView
        // After activation the login succeeds with code-2 and stores that user's id.
        shadowOf(webView).webViewClient.onPageStarted(webView, "ticketapp2://keycloak?code=code-2&session_state=s", null)
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it == newUser.id } }
        assertTrue(CartItemCountHolder.isLoggedIn.value)
    }

    @Test
    fun `an unknown activation link shows the back end's error`() {
        val first = StartApp.launch(backEnd) as MainActivity
        first.logIn("code-1")
        StartApp.await { CartItemCountHolder.isLoggedIn.value.takeIf { it } }
        // Activities started by the first session are dropped so the next launch deals only with
        // its own.
        shadowOf(app).clearNextStartedActivities()
        val main = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse("https://shop.test/de/activate/unknown")
        } as MainActivity
        StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        // The user stays signed in as before and no login screen opens.
        assertEquals(user.id, app.sharedPref.getUserId())
        assertNotEquals(R.id.loginFragment, main.destination())
    }

    @Test
    fun `an e-mail change link confirms the new address, logs out and offers the login`() {
        StartApp.launch(backEnd).let { it as MainActivity }.logIn("code-1")
        StartApp.await { CartItemCountHolder.isLoggedIn.value.takeIf { it } }
        shadowOf(app).clearNextStartedActivities()
        // The link's token stands for changing the user's address to the new one.
        val token = backEnd.emailChangeLink(user, "anna.new@b.at")
        val main = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse("https://shop.test/de/confirmEmailChange/$token")
        } as MainActivity
        // Confirming logs the user out, seen as an anonymous id.
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it.startsWith("anon") } }
        assertEquals("anna.new@b.at", user.email)
        val dialog = StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val login = main.labels.translate("general.loginButton")
        // The dialog's login action is found by its translated label among visible texts, then
        // clicked.
        views(dialog.window!!.decorView).filterIsInstance<android.widget.TextView>().single { it.isShown && it.text.toString() == login }.performClick()
        StartApp.idle()
        assertEquals(R.id.loginFragment, main.destination())
    }

    @Test
    fun `an account link for a guest goes through the login to the account page`() {
        val url = "https://shop.test/de/ticket/account?submenu=personalDetails"
        val main = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
        } as MainActivity
        // A guest opening an account link is sent to login first.
        assertEquals(R.id.loginFragment, main.destination())
        val webView: WebView = WebViewBinding4.bind(main.current().requireView()).webView
        shadowOf(webView).webViewClient.onPageStarted(webView, "ticketapp2://keycloak?code=code-1", null)
        // After login the app goes on to the web settings screen with the link's URL, under the
        // account tab.
        StartApp.await { main.takeIf { it.destination() == R.id.web_settings_fragment_dest } }
        assertEquals(url, main.current().requireArguments().getString("url"))
        assertEquals(R.id.navigation_account, main.bottomNavigationView.selectedItemId)
    }

    @Test
    fun `the login link opens its page of the auth server in the login screen and ignores a page elsewhere`() {
        // A page on the back end's auth path, passed URL-encoded in the login link.
        val page = "${backEnd.baseUrl}auth/realms/customer/login-actions/reset-credentials"
        val main = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse("ticketapp2://login?url=" + Uri.encode(page))
        } as MainActivity
        assertEquals(R.id.loginFragment, main.destination())
        // The login screen's WebView loads exactly that page.
        assertEquals(page, shadowOf(WebViewBinding4.bind(main.current().requireView()).webView).lastLoadedUrl)
        val other = StartApp.launch(backEnd) {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse("ticketapp2://login?url=" + Uri.encode("https://pages.test/login"))
        } as MainActivity
        // A page on another host does not open the login screen.
        assertNotEquals(R.id.loginFragment, other.destination())
    }

    @Test
    fun `the web settings page ending the session logs the user out and closes the page`() {
        val main = StartApp.launch(backEnd) as MainActivity
        main.logIn("code-1")
        StartApp.await { main.takeIf { CartItemCountHolder.isLoggedIn.value && it.destination() == R.id.navigation_account } }
        HomeScreenBinding2.bind(main.current().requireView()).contactButton.performClick()
        StartApp.idle()
        val webView = WebToolbarPageBinding.bind(main.current().requireView()).webView
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidJsHandler") as WebViewJsInterface
        // the page calls the bridge on the WebView's background thread
        thread { bridge.stateChangeEvent("""{"key":"TERMINATE_SESSION","data":null}""") }.join()
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it.startsWith("anon") } }
        // After the session ends the page closes and the account tab shows again.
        StartApp.await { main.takeIf { it.destination() == R.id.navigation_account } }
        assertFalse(CartItemCountHolder.isLoggedIn.value)
    }
}
