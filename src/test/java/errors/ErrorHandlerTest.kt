/*
 * Shows errors through ErrorHandler.handleError on a Robolectric activity and reads the latest
 * AlertDialog's title and message through its shadow. Labels come from a LabelStore filled in
 * memory, so the generic texts are known in advance.
 */
package errors

import android.app.Activity
import android.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import at.talrerix.ts.data.models.error.ErrorResponse
import at.talrerix.ts.data.remote.error.TsApiException
import labels.LabelParser
import labels.LabelStore
import org.junit.Assert.assertEquals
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
    /**
     * replaceLabels fills the store with just the three general labels.
     */
    private val labels = LabelStore(LabelParser(ApplicationProvider.getApplicationContext())).apply {
        replaceLabels(hashMapOf(
            "general.error.title" to "Error", "general.error.text" to "Something failed",
            "general.okButton" to "OK"
        ))
    }
    private val handler = ErrorHandler(labels)

    /**
     * Returns the most recent dialog, which is the one handleError just showed.
     */
    private fun shown(throwable: Throwable, okAction: (() -> Unit)? = null): AlertDialog {
        handler.handleError(activity, throwable, okAction)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.texts() = listOf(shadowOf(this).title.toString(), shadowOf(this).message.toString())

    @Test
    fun `back-end errors and other failures get their own texts and run the ok action`() {
        // A TsApiException shows its ErrorResponse's own title and message, not the labels.
        assertEquals(listOf("T", "Not valid"), shown(TsApiException(ErrorResponse(title = "T", message = "Not valid"))).texts())
        var ok = false
        // Any other throwable falls back to the general.error labels.
        val other = shown(IllegalStateException("x")) { ok = true }
        assertEquals(listOf("Error", "Something failed"), other.texts())
        // Clicks OK, then idles the main looper so work the click posted runs before ok is
        // checked.
        other.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ok)
    }
}
