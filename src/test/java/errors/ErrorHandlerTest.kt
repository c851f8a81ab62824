package errors

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import at.talrerix.ts.data.models.error.ErrorResponse
import at.talrerix.ts.data.remote.error.ForceUpdateException
import at.talrerix.ts.data.remote.error.MaintenanceException
import at.talrerix.ts.data.remote.error.TsApiException
import labels.LabelParser
import labels.LabelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Remote failures reach the user as the matching dialog. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val labels = LabelStore(LabelParser(ApplicationProvider.getApplicationContext())).apply {
        replaceLabels(hashMapOf(
            "general.error.title" to "Error", "general.error.text" to "Something failed",
            "general.okButton" to "OK", "hybrid.error.appOutOfDate.button.store" to "Store",
            "general.error.appOutOfDate.banner.message" to "Please update",
            "general.error.maintenance.title" to "Maintenance", "general.error.maintenance.text" to "Back soon"
        ))
    }
    private val handler = ErrorHandler(labels)

    private fun shown(throwable: Throwable, okAction: (() -> Unit)? = null): AlertDialog {
        handler.handleError(activity, throwable, okAction)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.texts() = listOf(shadowOf(this).title.toString(), shadowOf(this).message.toString())

    @Test
    fun `a forced update can't be dismissed and its button opens the store`() {
        val dialog = shown(ForceUpdateException())
        assertEquals(listOf("Error", "Please update"), dialog.texts())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"), opened.data)
    }

    @Test
    fun `maintenance, back-end errors and other failures get their own texts and run the ok action`() {
        assertEquals(listOf("Maintenance", "Back soon"), shown(MaintenanceException()).texts())
        assertEquals(listOf("T", "Not valid"), shown(TsApiException(ErrorResponse(title = "T", message = "Not valid"))).texts())
        var ok = false
        val other = shown(IllegalStateException("x")) { ok = true }
        assertEquals(listOf("Error", "Something failed"), other.texts())
        other.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ok)
    }
}
