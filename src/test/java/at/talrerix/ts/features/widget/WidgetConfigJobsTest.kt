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
import at.talrerix.ticketing.App
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivity
import at.talrerix.ts.worker.AppWork
import at.talrerix.ts.worker.WidgetRefreshWorker
import at.talrerix.ts.worker.signedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd

/**
 * J31: the launcher places a ticket widget and opens its config screen (with the widget's id); the user picks a
 * ticket there and confirms.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetConfigJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun `a ticket widget configured with a ticket shows it once its refresh worker ran`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        val user = backEnd.signedIn()
        listOf("Wien Hbf - Graz Hbf", "Linz Hbf - Salzburg Hbf").forEachIndexed { i, name ->
            backEnd.addOrderItem(user, 1).also { backEnd.productNames[it.id] = name; it.sortDate = "2026-12-2${i}T08:00:00" }
        }
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, InfocardWidgetProviderBig::class.java); initialLayout = R.layout.infocard_widget_big
        }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(5, info)
        val scenario = ActivityScenario.launchActivityForResult<InfocardWidgetConfigActivity>(
            Intent(app, InfocardWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5))
        // the screen lists the tickets; the user picks the second one (not the one a widget gets by default) and confirms
        compose.waitUntil(30_000) { StartApp.idle(); runCatching { compose.onNodeWithText("Linz Hbf - Salzburg Hbf").assertExists() }.isSuccess }
        compose.onNodeWithText("Wien Hbf - Graz Hbf").assertExists()
        compose.onNodeWithText("Linz Hbf - Salzburg Hbf").performClick()
        compose.onNodeWithText(app.labels.translate("general.okButton")).performClick()
        val result = StartApp.await { runCatching { scenario.result }.getOrNull() }
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(5, result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // the widget's refresh shows the chosen ticket
        assertEquals(Result.success(), AppWork.run(WidgetRefreshWorker::class.java, "widget_id" to 5))
        assertEquals("Linz Hbf - Salzburg Hbf", StartApp.await { text(5, R.id.description_product_name) })
    }

    private fun text(widgetId: Int, id: Int): String? = widgets.getViewFor(widgetId)?.findViewById<TextView>(id)?.text?.toString()
}
