package at.talrerix.ts.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import app.interceptor.RefreshInterceptor
import app.support.refreshDiscountWidgets
import at.talrerix.ticketing.App
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigActivity
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivity
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.signedIn
import at.talrerix.ts.worker.WidgetRefreshWorker
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd
import java.util.concurrent.TimeUnit

/** J31/J32: the ticket and discount-card home-screen widgets, set up with their config screens. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** The launcher places a widget of [provider] (its provider XML's initial layout [layout]) and opens its config screen. */
    private fun place(id: Int, provider: Class<*>, layout: Int, config: Class<out Activity>): Activity {
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider); initialLayout = layout }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        return Robolectric.buildActivity(config, intent).setup().get()
    }

    /** Taps the Compose element showing [text] on [activity]'s screen, once it is there. */
    private fun tap(activity: Activity, text: String) {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        StartApp.await {
            nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.idle()
    }

    private fun text(widgetId: Int, id: Int): String? = widgets.getViewFor(widgetId)?.findViewById<TextView>(id)?.text?.toString()

    private fun logIn(backEnd: BackEnd) {
        val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        StartApp.launch(backEnd)
        runBlocking { EntryPointAccessors.fromApplication(app, RefreshInterceptor.SessionHandlerProvider::class.java).sessionHandler().login("code-1") }
    }

    @Test
    fun `a ticket widget set up with a ticket shows it once its refresh worker ran`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        val item = backEnd.addOrderItem(backEnd.signedIn(), 1)
        backEnd.productNames[item.id] = "Wien Hbf - Graz Hbf"
        val config = place(7, InfocardWidgetProviderBig::class.java, R.layout.infocard_widget_big, InfocardWidgetConfigActivity::class.java)
        tap(config, "Wien Hbf - Graz Hbf")
        tap(config, app.labels.translate("general.okButton"))
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        // the widget's update asks for a refresh in the background
        StartApp.await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_refresh_7").get(5, TimeUnit.SECONDS).singleOrNull() }
        assertEquals(Result.success(), AppWork.run(WidgetRefreshWorker::class.java, "widget_id" to 7))
        assertEquals("Wien Hbf - Graz Hbf", StartApp.await { text(7, R.id.description_product_name) })
    }

    @Test
    fun `a discount-card widget shows the card chosen for it`() = BackEnd().use { backEnd ->
        logIn(backEnd)
        val config = place(8, DiscountCardWidgetProviderBig::class.java, R.layout.widget_discount_card_big_empty, DiscountWidgetConfigActivity::class.java)
        tap(config, "Vorteilscard")
        tap(config, app.labels.translate("general.okButton"))
        assertEquals("Vorteilscard", StartApp.await { text(8, R.id.card_name) })
    }

    @Test
    fun `a discount-card widget whose card was deleted shows the empty state`() = BackEnd().use { backEnd ->
        logIn(backEnd)
        val config = place(9, DiscountCardWidgetProviderBig::class.java, R.layout.widget_discount_card_big_empty, DiscountWidgetConfigActivity::class.java)
        tap(config, "Vorteilscard")
        tap(config, app.labels.translate("general.okButton"))
        StartApp.await { text(9, R.id.card_name) }
        backEnd.users.values.single { it.email != null }.cards.clear()
        app.refreshDiscountWidgets()
        assertEquals(app.labels.translate("widgets.discountcard.state.empty"), StartApp.await { text(9, R.id.error_text) })
    }
}
