/*
 * A test that opens the support sheet through the app's support deep link from outside the app. It
 * first resolves the link through the package manager and expects a single match, the splash
 * activity, and then launches the app with the same action, data, category and component.
 * Navigation must end on the support bottom sheet. The test then checks that a long press copies
 * the support id to the clipboard and that the primary button starts a dial intent.
 */
package at.talrerix.ts.features.support

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.DetailsScrollBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd

/** The support sheet (J23), opened by the app's support link (J5). */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val backEnd = BackEnd()

    @After
    fun close() = backEnd.close()

    @Test
    fun `the support link from outside opens the sheet, which copies the support id and dials the hotline`() {
        // a link opened from outside the app (a browser, a mail) reaches the activity the package manager resolves it to
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ticketapp2://support")).addCategory(Intent.CATEGORY_BROWSABLE)
        // single fails the test if no activity, or more than one, matches the link.
        val resolved = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, resolved.name)
        // The lambda reshapes the launch intent into the outside link, aimed at the activity
        // resolved above.
        val main = StartApp.launch(backEnd) {
            it.action = link.action
            it.data = link.data
            it.addCategory(Intent.CATEGORY_BROWSABLE)
            it.component = ComponentName(resolved.packageName, resolved.name)
        } as MainActivity
        // The link must have been routed through to the support sheet.
        assertEquals(R.id.supportModalBottomSheet, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        // The sheet is the newest fragment in the nav host's child fragment manager.
        val sheet = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()
        val binding = DetailsScrollBinding.bind(sheet.requireView())

        // The sheet shows the support id stored in shared preferences.
        assertEquals(app.sharedPref.getSupportId(), binding.titleText.text.toString())
        // A long press on the id copies it; the clipboard is read back below.
        binding.titleText.performLongClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(app.sharedPref.getSupportId(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + main.labels.translate("supportAndFeedback.support.serviceNumber")))
        // Registers a dialer activity for the dial intent, so the intent resolves in Robolectric's
        // package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" }
        })
        binding.primaryButton.performClick()
        // Robolectric records started intents instead of running them, so the dial intent can be
        // inspected.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        // Only the tel scheme is checked, not the number.
        assertEquals("tel", started.data!!.scheme)
    }
}
