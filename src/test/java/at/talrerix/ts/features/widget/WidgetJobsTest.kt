/*
 * Places the ticket and discount-card widgets as a launcher does and checks what their views show.
 * bind registers a provider and binds a widget id with an initial layout, and place then sends the
 * update broadcast for that id. Ticket tests rely on WidgetRefreshWorker, run directly with
 * AppWork.run, or on the home screen's own refresh. Discount-card tests log in through the session
 * handler and call refreshDiscountWidgets after each change to the back end's cards. One test also
 * reopens the app from a widget's tap intent and waits for the card screen.
 */
package at.talrerix.ts.features.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import app.interceptor.RefreshInterceptor
import app.support.refreshDiscountWidgets
import at.talrerix.ticketing.App
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment2
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderSmall
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.WidgetRefreshWorker
import at.talrerix.ts.worker.signedIn
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * J31/J32: the ticket and discount-card home-screen widgets, placed as a launcher does (bound to the provider
 * with its provider XML's initial layout, then the update broadcast). A widget without a choice of its own
 * shows the newest ticket / the first card, as the providers' repository code links it.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Bound to the provider as a launcher does, with the provider XML's initial layout. */
    private fun bind(id: Int, provider: Class<*>, layout: Int): AppWidgetProviderInfo {
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider); initialLayout = layout }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        return info
    }

    private fun place(id: Int, provider: Class<*>, layout: Int) {
        val info = bind(id, provider, layout)
        // Addressed to the provider's component and carrying the one id, like a launcher's first
        // update.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        StartApp.idle()
    }

    private fun text(widgetId: Int, id: Int): String? = widgets.getViewFor(widgetId)?.findViewById<TextView>(id)?.text?.toString()

    private fun logIn(backEnd: BackEnd): BackEnd.User {
        // The user and card exist before launch, and the session handler login gives the widget
        // refreshes a signed-in session.
        val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        StartApp.launch(backEnd)
        runBlocking { EntryPointAccessors.fromApplication(app, RefreshInterceptor.SessionHandlerProvider::class.java).sessionHandler().login("code-1") }
        return user
    }

    @Test
    fun `a ticket widget shows the ticket once its refresh worker ran`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        val item = backEnd.addOrderItem(backEnd.signedIn(), 1)
        backEnd.productNames[item.id] = "Wien Hbf - Graz Hbf"
        place(7, InfocardWidgetProviderBig::class.java, R.layout.infocard_widget_big)
        // the widget's update asks for a refresh in the background
        StartApp.await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_refresh_7").get(5, TimeUnit.SECONDS).singleOrNull() }
        // Before the worker runs the product name view has no text, so the text seen later comes
        // from the refresh.
        assertNull(text(7, R.id.description_product_name))
        assertEquals(Result.success(), AppWork.run(WidgetRefreshWorker::class.java, "widget_id" to 7))
        assertEquals("Wien Hbf - Graz Hbf", StartApp.await { text(7, R.id.description_product_name) })
    }

    @Test
    fun `a ticket widget placed earlier shows the ticket the home screen brought in`() = BackEnd().use { backEnd ->
        val uncaught = mutableListOf<Throwable>()
        // Kept so finally can restore it; the replacement records only throwables with a
        // WidgetProvider class in their stack and does not pass any throwable on.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // the providers' own failures (threads of earlier tests may still throw here)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (e.stackTrace.any { "WidgetProvider" in it.className }) uncaught += e }
        try {
            val main = StartApp.launch(backEnd) as MainActivity
            // placed in an earlier run: bound, and no broadcast has reached its provider in this one
            bind(6, InfocardWidgetProviderBig::class.java, R.layout.infocard_widget_big)
            val item = backEnd.addOrderItem(backEnd.signedIn(), 1)
            backEnd.productNames[item.id] = "Linz Hbf - Wels Hbf"
            main.bottomNavigationView.selectedItemId = R.id.navigation_account
            StartApp.idle()
            // Going to account and back to home makes home load its ticket list again, which now
            // holds the new item.
            main.bottomNavigationView.selectedItemId = R.id.navigation_home
            // the home screen refreshes the widgets a second after its ticket list changed
            val shown = StartApp.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); text(6, R.id.description_product_name) }
            assertEquals("Linz Hbf - Wels Hbf", shown)
            // No provider failure may have reached the handler during the run.
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun `a discount-card widget shows the card and the empty state once the card was deleted`() = BackEnd().use { backEnd ->
        val user = logIn(backEnd)
        place(8, DiscountCardWidgetProviderBig::class.java, R.layout.widget_discount_card_big_empty)
        // Called directly after placing, so the card shows without waiting for any scheduled
        // refresh.
        app.refreshDiscountWidgets()
        assertEquals("Vorteilscard", StartApp.await { text(8, R.id.card_name) })
        user.cards.clear()
        app.refreshDiscountWidgets()
        // With the back end's cards cleared, the same widget turns to its translated empty-state
        // text after the next refresh.
        assertEquals(app.labels.translate("widgets.discountcard.state.empty"), StartApp.await { text(8, R.id.error_text) })
    }

    @Test
    fun `a tap on a discount-card widget opens the app at its card`() {
        BackEnd().use { backEnd ->
            logIn(backEnd)
            place(9, DiscountCardWidgetProviderSmall::class.java, R.layout.widget_discount_card_small_empty)
            app.refreshDiscountWidgets()
            StartApp.await { text(9, R.id.card_name) }
            // The click fires the widget's intent; its action and extras are copied into a new
            // launch of the app.
            widgets.getViewFor(9)!!.findViewById<View>(R.id.widget).performClick()
            val tap = shadowOf(app).nextStartedActivity
            val main = StartApp.launch(backEnd) { it.action = tap.action; it.putExtras(tap) } as MainActivity
            val card = AppScreens.screen<ElvaTiaFragment2>(main)
            // The card screen groups the number in fours with a last pair, e.g. 1234567890 shows
            // as "1234 5678 90".
            StartApp.await { card.view?.takeIf { "1234 5678 90" in StartApp.visibleTexts(it) } }
        }
    }
}
