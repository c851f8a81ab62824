/*
 * Drives the app's ticket shop screen, its native cart screen and the shop's PDF and calendar
 * hand-overs end to end under Robolectric, against a BackEnd opened per test and closed by use.
 * Most tests open the shop through openShop, which launches the app and taps home's shop button.
 * They then play the web page by pushing JSON messages into the WebView's JavaScript bridge with
 * page. Each test checks the WebView's last loaded URL or evaluated script, the navigation
 * destination, the started activities or the stored data. The two @Before methods reset state that
 * outlives a single test: the cart count holder and FileProvider's static root cache.
 */
package at.talrerix.ts.features.web

import android.content.Intent
import android.provider.CalendarContract
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.config.AppLanguage
import app.config.toEpochMillis
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.views.custom.web.TsWebView
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.DiscountCardDownloadWorker
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface
import cart.CartItemCountHolder
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackEnd

/**
 * The ticket shop (J15), the native cart (J16) and the shop's PDF and calendar hand-overs (J17), through the app.
 * The shop pages are a web app on another host; a test plays the page's part through the app's own JavaScript bridge.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {

    /**
     * A getter, so the context is looked up at each use rather than once when the test class is
     * constructed.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Read at each use; the expected shop URLs put this code right after the host, e.g. with code
     * X the shop loads baseUrl + "X/ticket".
     */
    private val language get() = AppLanguage.getLanguageCode()

    /**
     * CartItemCountHolder is reached statically, so its count is reset before each test; otherwise
     * a count left by an earlier test would show as a badge or make the cart page load.
     */
    @Before
    fun emptyCart() = CartItemCountHolder.reset()

    /** FileProvider keeps each authority's roots in a static map; each test has a new cache folder. */
    @Before
    fun freshFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Launches the app, taps the shop button, then drains every activity start already queued, so
     * a later nextStartedActivity check sees only the intents caused by the page's messages.
     */
    private fun openShop(backEnd: BackEnd): MainActivity = (StartApp.launch(backEnd) as MainActivity).also {
        tapShopButton(it)
        while (shadowOf(app).nextStartedActivity != null) Unit // the start's own requests (location permission)
    }

    /** Home's ticket-shop button (the binding's secondButton). */
    private fun tapShopButton(main: MainActivity) {
        // Home must be the current screen with its view created, since requireView throws
        // otherwise; idle lets the navigation to the shop finish.
        screen(main).requireView().findViewById<View>(R.id.secondButton).performClick()
        StartApp.idle()
    }

    /**
     * The last fragment in the nav host's child manager is taken as the shown destination, which
     * after a navigate and idle is the new screen.
     */
    private fun screen(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Finds the WebView in whatever screen is current, so it serves the shop and the cart screen
     * alike; a screen without this id fails the call.
     */
    private fun webView(main: MainActivity): TsWebView = screen(main).requireView().findViewById(R.id.webView)

    /** The page sends [json] through the bridge, on the WebView's bridge thread as a device does. */
    private fun page(main: MainActivity, json: String) {
        // The object the app registered on its WebView under TsWebView.HANDLER, so every message
        // goes through the app's own parsing.
        val bridge = shadowOf(webView(main)).getJavascriptInterface(TsWebView.HANDLER) as WebViewJsInterface
        var failure: Throwable? = null
        // A separate thread joined at once keeps the call off the main looper, so the app must
        // post any UI work itself; a throwable there is kept and rethrown on the test thread so
        // the test fails instead of the thread dying unseen.
        thread { try { bridge.stateChangeEvent(json) } catch (e: Throwable) { failure = e } }.join()
        failure?.let { throw it }
        // Runs what the bridge posted to the main thread before the caller asserts.
        StartApp.idle()
    }

    @Test
    fun `the shop button on home opens the shop at the stage's host in the app language`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            // The shop opens as the webFragment destination inside MainActivity.
            assertEquals(R.id.webFragment, main.navController.currentDestination!!.id)
            // baseUrl ends with a slash, so the expected URL is baseUrl, then the language code,
            // then "/ticket".
            assertEquals("${backEnd.baseUrl}$language/ticket", shadowOf(webView(main)).lastLoadedUrl)
        }
    }

    @Test
    fun `a debug URL replaces the stage's shop host`() {
        BackEnd().use { backEnd ->
            app.sharedPref.setDebugUrl("${backEnd.baseUrl}shop")
            // The debug URL is stored before the app launches and replaces the host, keeping its
            // own path: the shop loads baseUrl + "shop/" + language + "/ticket".
            val main = openShop(backEnd)
            assertEquals("${backEnd.baseUrl}shop/$language/ticket", shadowOf(webView(main)).lastLoadedUrl)
        }
    }

    @Test
    fun `the page asks for the cached user data and gets the start's answer`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            // Every bridge message is a JSON object whose key names the action and whose data
            // carries its argument.
            page(main, """{"key":"GET_CACHED_RESPONSE","data":"USER_DATA"}""")
            val js = shadowOf(webView(main)).lastEvaluatedJavascript
            // The answer is a call to window.mobile.onCachedResponse with the name echoed and a
            // JSON object; the check only asks that some key of backEnd.users appears quoted in
            // it, not the whole body.
            assertTrue(js, js.startsWith("window.mobile.onCachedResponse('USER_DATA', {") && backEnd.users.keys.any { "\"$it\"" in js })
        }
    }

    @Test
    fun `the page asks for a response the app does not cache and gets none`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            page(main, """{"key":"GET_CACHED_RESPONSE","data":"SEARCH_HISTORY"}""")
            // For a name with no cached answer the app still calls back, passing null as the data.
            assertEquals("window.mobile.onCachedResponse('SEARCH_HISTORY', null);", shadowOf(webView(main)).lastEvaluatedJavascript)
        }
    }

    @Test
    fun `a discount card bought in the shop is downloaded to the device`() {
        BackEnd().use { backEnd ->
            val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
            val main = openShop(backEnd)
            // The login comes after the shop is open and the card is added to the back end after
            // the login, so the worker must fetch the card from the back end when it runs.
            AppScreens.logIn("code-1")
            user.cards += BackEnd.Card(5, "2222333344", "Klimaticket", native = true)
            page(main, """{"key":"DOWNLOAD_DC_V2","data":"card-5"}""")
            // Waits until the message has enqueued unique work named after the order part id; the
            // test then runs the worker itself through AppWork.run instead of letting WorkManager
            // schedule it.
            StartApp.await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("discount_card_order_part_card-5").get(5, TimeUnit.SECONDS).singleOrNull() }
            assertEquals(ListenableWorker.Result.success(), AppWork.run(DiscountCardDownloadWorker::class.java, "orderPartId" to "card-5"))
            // The stored card is looked up by the same order part id and must carry the back end's
            // card number.
            assertEquals("2222333344", AppWork.db { db -> runBlocking { db.elvaTiaDao().getByOrderPartId("card-5") } }?.cardNumber)
        }
    }

    @Test
    fun `system back closes the shop until the page shows its back button, then goes to the page, and HOME closes it`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            // With this message the app forwards system back to the page instead of leaving the
            // shop.
            page(main, """{"key":"SHOW_BACK_BUTTON","data":true}""")
            main.onBackPressedDispatcher.onBackPressed()
            StartApp.idle()
            assertEquals(R.id.webFragment, main.navController.currentDestination!!.id)
            // Back stayed on webFragment and was handed to the page's onBackButtonPressed.
            assertEquals("window.mobile.onBackButtonPressed()", shadowOf(webView(main)).lastEvaluatedJavascript)
            // HOME from the page takes the app back to the home destination.
            page(main, """{"key":"HOME","data":null}""")
            assertEquals(R.id.navigation_home, main.navController.currentDestination!!.id)
            tapShopButton(main)
            // The page's back button state does not carry over to a reopened shop, so back now
            // returns home.
            main.onBackPressedDispatcher.onBackPressed()
            StartApp.idle()
            assertEquals(R.id.navigation_home, main.navController.currentDestination!!.id)
        }
    }

    @Test
    fun `the cart badge shows the back end's count at the start and follows a cart change from the cart page`() {
        BackEnd().use { backEnd ->
            StartApp.launch(backEnd)
            backEnd.users.values.forEach { it.cartCount = 2 }
            val main = StartApp.launch(backEnd) as MainActivity
            // The badge appears asynchronously, so the test waits for it before reading its
            // number.
            StartApp.await { main.bottomNavigationView.getBadge(R.id.navigation_tickets) }
            assertEquals(2, main.bottomNavigationView.getBadge(R.id.navigation_tickets)!!.number)
            main.navController.navigate(R.id.shoppingCartFragment)
            StartApp.idle()
            // With a count above zero the cart screen loads the shop's payment page in its own
            // WebView.
            assertEquals("${backEnd.baseUrl}$language/ticket/payment", shadowOf(webView(main)).lastLoadedUrl)
            page(main, """{"key":"SHOPPING_CART_ITEMS_CHANGED","data":-1}""")
            // A negative count is not taken up: the badge still shows 2.
            assertEquals(2, main.bottomNavigationView.getBadge(R.id.navigation_tickets)!!.number)
            page(main, """{"key":"SHOPPING_CART_ITEMS_CHANGED","data":0}""")
            assertNull(main.bottomNavigationView.getBadge(R.id.navigation_tickets))
            // A count of zero removes the badge and hides the cart's WebView.
            assertEquals(View.GONE, webView(main).visibility)
        }
    }

    @Test
    fun `an empty cart loads no page, and leaving a full cart goes on in the shop flagged as coming from the cart`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            main.navController.navigate(R.id.shoppingCartFragment)
            StartApp.idle()
            // With the count at zero the cart loads no URL at all.
            assertNull(shadowOf(webView(main)).lastLoadedUrl)
            assertEquals(View.GONE, webView(main).visibility)
            main.navController.popBackStack()
            // Setting the holder's value directly makes the cart screen see one item without
            // asking the back end.
            CartItemCountHolder.itemCount().value = 1
            main.navController.navigate(R.id.shoppingCartFragment)
            StartApp.idle()
            page(main, """{"key":"LEAVING_SHOPPING_CART","data":"${backEnd.baseUrl}$language/ticket/offer"}""")
            assertEquals(R.id.webFragment, main.navController.currentDestination!!.id)
            // Leaving the cart moves to webFragment with the fromNativeShoppingCart argument set,
            // and the shop loads the URL the page sent.
            assertTrue(main.navController.currentBackStackEntry!!.arguments!!.getBoolean("fromNativeShoppingCart"))
            assertEquals("${backEnd.baseUrl}$language/ticket/offer", shadowOf(webView(main)).lastLoadedUrl)
        }
    }

    @Test
    fun `a PDF ticket from the shop opens through the FileProvider, and a name leaving the tickets folder opens nothing`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            val pdf = "%PDF-1.4 ticket".toByteArray()
            // The page sends the PDF as base64 without line breaks and names the encoding in the
            // message.
            val content = Base64.encodeToString(pdf, Base64.NO_WRAP)
            page(main, """{"key":"DOWNLOAD_PDF","data":{"content":"$content","filename":"ticket-7.pdf","encoding":"base64"}}""")
            val view = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("application/pdf", view.type)
            // The content URI is the provider's authority, the tickets path and the file name; the
            // bytes are written under cacheDir/tickets, as the read below checks.
            assertEquals("content://at.talrerix.ticketing.provider/tickets/ticket-7.pdf", view.data.toString())
            // The read grant lets the PDF viewer open the content URI without access of its own to
            // the app's files.
            assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            assertArrayEquals(pdf, File(app.cacheDir, "tickets/ticket-7.pdf").readBytes())
            // A file name whose ".." would resolve outside tickets starts no activity; the test
            // does not check whether any file was written.
            page(main, """{"key":"DOWNLOAD_PDF","data":{"content":"$content","filename":"../escape.pdf","encoding":"base64"}}""")
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun `a calendar entry from the shop starts the calendar with the journey's times, and one without a link starts nothing`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            // The connection carries local departure and arrival times without a zone, which the
            // app turns into the event's begin and end.
            val connection = """{"id":"c1","from":{"name":"Innsbruck","departure":"2026-12-17T08:15:00"},
                "to":{"name":"Wien","arrival":"2026-12-17T12:40:00"},"sections":[],"duration":265}"""
            page(main, """{"key":"CREATE_CALENDAR_ENTRY","data":{"link":"${backEnd.baseUrl}j/1","connections":[$connection]}}""")
            val insert = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_INSERT, insert.action)
            assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
            // The title joins the departure stop's name and the arrival stop's name with " --> ".
            assertEquals("Innsbruck --> Wien", insert.getStringExtra(CalendarContract.Events.TITLE))
            // The expected values come from the app's own toEpochMillis, so the check fixes that
            // departure becomes the begin and arrival the end, whatever zone that helper uses.
            assertEquals(LocalDateTime.of(2026, 12, 17, 8, 15).toEpochMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            assertEquals(LocalDateTime.of(2026, 12, 17, 12, 40).toEpochMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
            // Without a link no calendar insert is started.
            page(main, """{"key":"CREATE_CALENDAR_ENTRY","data":{"connections":[$connection]}}""")
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun `a search the page saves shows in home's search history`() {
        BackEnd().use { backEnd ->
            val main = openShop(backEnd)
            page(main, """{"key":"CREATE_SEARCH_ENTRY","data":{"id":"s1","type":"timetable",
                "from":{"number":8100108,"name":"Innsbruck Hbf","latitude":47.26,"longtitude":11.4},
                "to":{"number":8100002,"name":"Wien Hbf","latitude":48.18,"longtitude":16.37}}}""")
            page(main, """{"key":"HOME","data":null}""")
            // Home's search history fills asynchronously; the wait for a list with at least one
            // row is the test's only check.
            StartApp.await { screen(main).view?.findViewById<RecyclerView>(R.id.secondRecyclerView)?.adapter?.itemCount?.takeIf { it > 0 } }
        }
    }

    @Test
    @Config(shadows = [ShopPage::class])
    fun `the ticket settings switch tells the shop page to download bought tickets to the device`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // The settings screen is reached by navigating to it directly.
            main.navController.navigate(R.id.ticketSettingsFragment)
            StartApp.idle()
            // Flattens the view tree depth-first, each view before its children, so the Compose
            // host can be found among the screen's views.
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            // single throws unless the settings screen holds exactly one Compose root.
            val settings = views(screen(main).requireView()).filterIsInstance<ViewRootForTest>().single()
            // The switch is the only node with a toggleable state; the unmerged tree is searched
            // so the node is found even inside a merged group.
            val switch = settings.semanticsOwner.getAllSemanticsNodes(false).single { SemanticsProperties.ToggleableState in it.config }
            // Invokes the node's click action directly, as a tap on the switch would.
            switch.config[SemanticsActions.OnClick].action!!.invoke()
            StartApp.idle()
            main.navController.popBackStack()
            StartApp.idle()
            // The shop is opened again so the new setting is read when the shop page starts.
            tapShopButton(main)
            // ShopPage.start replays the page start to the WebViewClient and collects the
            // localStorage items the app sets; the setting reaches the page as the string "true".
            assertEquals("true", ShopPage.start(webView(main))["mobAutomaticPritaLia"])
        }
    }
}
