/*
 * Runs the ticket and discount-card widget config screens as a launcher would: configure binds a
 * widget id to a provider with its initial layout and launches the config activity for a result
 * with that id. pick waits until the chosen entry's text shows, checks that the other entry is
 * listed too and taps the choice. confirm taps the translated OK button and waits for the
 * activity's result, which must be RESULT_OK and carry the same widget id. Each test then checks
 * the text of the widget's view, after running the refresh worker in the ticket case.
 */
package at.talrerix.ts.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import app.interceptor.RefreshInterceptor
import at.talrerix.ticketing.App
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigActivity
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivity
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.WidgetRefreshWorker
import at.talrerix.ts.worker.signedIn
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd

/**
 * J31/J32: the launcher places a widget and opens its config screen with the widget's id; the user picks a
 * ticket / card there (not the one a widget shows by default) and confirms.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetConfigJobsTest {
    /**
     * An empty rule, so nodes are found in the activities the tests launch themselves through
     * ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * The shadow registers providers and bound widgets and returns the view the app last set for a
     * widget id.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Binds widget [id] to [provider] and opens [config] for it, as the launcher does. */
    private fun <A : Activity> configure(id: Int, provider: Class<*>, layout: Int, config: Class<A>): ActivityScenario<A> {
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider); initialLayout = layout }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        // The id rides as EXTRA_APPWIDGET_ID, the extra a widget config activity reads; launching
        // for a result lets confirm read what the activity returns.
        return ActivityScenario.launchActivityForResult(Intent(app, config).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
    }

    private fun pick(choice: String, other: String) {
        // Each poll idles the app first so loading can finish, and runCatching turns a missing
        // node into false instead of a failure, for up to 30 seconds.
        compose.waitUntil(30_000) { StartApp.idle(); runCatching { compose.onNodeWithText(choice).assertExists() }.isSuccess }
        // The other entry must be listed too, so the tap chooses between two entries rather than
        // taking the only one.
        compose.onNodeWithText(other).assertExists()
        compose.onNodeWithText(choice).performClick()
    }

    private fun confirm(scenario: ActivityScenario<*>, id: Int) {
        // The button is found by its translated label, so it matches whatever language the labels
        // use.
        compose.onNodeWithText(app.labels.translate("general.okButton")).performClick()
        // runCatching turns a result that cannot be read yet into null, so the wait keeps polling.
        val result = StartApp.await { runCatching { scenario.result }.getOrNull() }
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // -1 is only the default for a missing extra, so the id check fails in that case.
        assertEquals(id, result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    /**
     * Null when the widget has no view yet or its view lacks that id.
     */
    private fun text(widgetId: Int, id: Int): String? = widgets.getViewFor(widgetId)?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun `a ticket widget configured with a ticket shows it once its refresh worker ran`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        val user = backEnd.signedIn()
        // The sort date's day ends in the list index, so the second ticket sorts later than the
        // first.
        listOf("Wien Hbf - Graz Hbf", "Linz Hbf - Salzburg Hbf").forEachIndexed { i, name ->
            backEnd.addOrderItem(user, 1).also { backEnd.productNames[it.id] = name; it.sortDate = "2026-12-2${i}T08:00:00" }
        }
        val scenario = configure(5, InfocardWidgetProviderBig::class.java, R.layout.infocard_widget_big, InfocardWidgetConfigActivity::class.java)
        pick("Linz Hbf - Salzburg Hbf", other = "Wien Hbf - Graz Hbf")
        confirm(scenario, 5)
        // the widget's refresh shows the chosen ticket
        assertEquals(Result.success(), AppWork.run(WidgetRefreshWorker::class.java, "widget_id" to 5))
        // The worker sets the views asynchronously, so the text is awaited.
        assertEquals("Linz Hbf - Salzburg Hbf", StartApp.await { text(5, R.id.description_product_name) })
    }

    @Test
    fun `a discount-card widget configured with a card shows it`() = BackEnd().use { backEnd ->
        val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        user.cards += BackEnd.Card(2, "2345678901", "Vorteilscard Senior", native = false)
        StartApp.launch(backEnd)
        // The user and both cards exist before launch; the login then goes through the app's
        // session handler taken from Hilt, not through a login screen.
        runBlocking { EntryPointAccessors.fromApplication(app, RefreshInterceptor.SessionHandlerProvider::class.java).sessionHandler().login("code-1") }
        val scenario = configure(6, DiscountCardWidgetProviderBig::class.java, R.layout.widget_discount_card_big_empty, DiscountWidgetConfigActivity::class.java)
        pick("Vorteilscard Senior", other = "Vorteilscard")
        // the tap stores the choice (the screen marks it), then the user confirms
        StartApp.await { AppWork.db { db -> runBlocking { db.discountCardWidgetRelationshipDao().getByWidgetId(6) } }?.takeIf { it.kkmsCardId == 2 } }
        // Confirming only after the stored relation names card 2 shows that the tap alone saved
        // the choice.
        confirm(scenario, 6)
        assertEquals("Vorteilscard Senior", StartApp.await { text(6, R.id.card_name) })
    }
}
