/*
 * Checks App Center setup and how the app reacts to two back-end answers, each after
 * StartApp.launch against a fresh BackEnd. After a start, Crashes and Distribute are expected to
 * be running on the private update track, and the launch extra disableInAppUpdate turns Distribute
 * off. For the answers, the back end is changed after the start, an activation link opened in
 * MainActivity triggers a call, and StartApp.await polls until a shown dialog with a message
 * appears, whose text must match the translated label.
 */
package at.talrerix.ticketing

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import com.microsoft.appcenter.distribute.UpdateTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackEnd

/** Crash reporting and in-app updates (AppCenter), and the back end's forced update (J36). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun aNonProductionStartTurnsOnCrashReportingAndPrivateUpdatesUnlessTheLaunchDisablesThem() {
        BackEnd().use { backEnd ->
            StartApp.launch(backEnd)
            // The list order matters, since assertEquals compares lists element by element.
            assertEquals(listOf(Crashes::class.java, Distribute::class.java), AppCenter.startedServices())
            assertEquals(UpdateTrack.PRIVATE, Distribute.updateTrackSetting())
            assertTrue(Distribute.enabledSetting())

            // The same back end is launched again with the extra set, and this second launch must
            // turn the setting off.
            StartApp.launch(backEnd) { it.putExtra("disableInAppUpdate", true) }
            assertFalse(Distribute.enabledSetting())
        }
    }

    /** The dialog with the back end's answer (the loading dialog before it has no message). */
    private fun answerDialog() = ShadowAlertDialog.getLatestAlertDialog()
        ?.takeIf { it.isShowing && !shadowOf(it).message.isNullOrBlank() }

    /** Opens an activation link in the running app: its call meets the back end's answer. */
    private fun openActivationLink() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.test/de/activate/t1"))).setup().get()

    @Test
    fun maintenanceAnswersShowTheMaintenanceDialog() {
        BackEnd().use { backEnd ->
            StartApp.launch(backEnd)
            // Set after the launch so the start itself succeeds and only the activation call meets
            // the 503 status.
            backEnd.maintenanceStatus = 503
            openActivationLink()
            val dialog = StartApp.await { answerDialog() }
            assertEquals(app.labels.translate("general.error.maintenance.text"), shadowOf(dialog).message.toString())
        }
    }

    @Test
    fun aForcedUpdateAnswerShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        BackEnd().use { backEnd ->
            StartApp.launch(backEnd)
            // Raised after the start, so only the activation call is expected to get the
            // out-of-date answer.
            backEnd.minAppVersion = "2.0"
            // an activation link opened while this version is no longer served
            val main = openActivationLink()
            val dialog = StartApp.await { answerDialog() }
            // The update dialog must not be cancelable, so it cannot be dismissed without choosing
            // the button.
            assertFalse(shadowOf(dialog).isCancelable)
            assertEquals(app.labels.translate("general.error.appOutOfDate.banner.message"), shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StartApp.idle()
            // Started intents are taken in order until the first ACTION_VIEW, skipping any others
            // the start or the click sent.
            val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
        }
    }
}
