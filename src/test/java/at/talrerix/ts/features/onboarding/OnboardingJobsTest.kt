/*
 * Robolectric tests for first-run onboarding: its last page's continue and login buttons, and the
 * back press. lastPage launches the app against the stub, builds OnboardingActivity directly,
 * pages forward three times and binds the last page; next takes the intent onboarding started and
 * builds MainActivity from it. The test then checks which destination the main screen opens on, or
 * that back asks before finishing.
 */
package at.talrerix.ts.features.onboarding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.LottieStatusBinding
import app.ui.binding.TabPagerBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.StartApp
import org.junit.After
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

/** First-run onboarding (J3): the pager's last page leads to the main screen, with or without the login. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub, closed in close.
     */
    private val backEnd = BackEnd()

    @After
    fun close() = backEnd.close()

    /** Starts onboarding as the splash does for a flavor with a tickets tab and pages to its last step. */
    private fun lastPage(): Pair<OnboardingActivity, LottieStatusBinding> {
        StartApp.launch(backEnd)
        // setup() takes the activity through create, start and resume.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(app, OnboardingActivity::class.java)).setup().get()
        val host = onboarding.supportFragmentManager.fragments.single()
        val pager = TabPagerBinding.bind(host.requireView())
        // Three presses on secondButton, idling after each, move from page 0 to page 3.
        repeat(3) { pager.secondButton.performClick(); StartApp.idle() }
        assertEquals(3, pager.viewPager.currentItem)
        // On the last page secondButton is hidden.
        assertFalse(pager.secondButton.isShown)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here the
        // fourth page.
        val page = host.childFragmentManager.findFragmentByTag("f3")!!
        return onboarding to LottieStatusBinding.bind(page.requireView())
    }

    private fun next(): MainActivity {
        // The next intent the application was asked to start, which must target MainActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The main activity is built from that intent, so it gets the intent's extras.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { StartApp.idle() }
    }

    @Test
    fun `continue on the last page finishes onboarding and opens the main screen`() {
        val (onboarding, page) = lastPage()
        // actionButton is the last page's continue button.
        page.actionButton.performClick()
        assertTrue(onboarding.isFinishing)
        val main = next()
        assertEquals(R.id.navigation_home, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun `login on the last page opens the main screen on the login`() {
        val (_, page) = lastPage()
        // button is the last page's login button.
        page.button.performClick()
        val main = next()
        assertEquals(R.id.loginFragment, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun `back on onboarding asks before closing the app`() {
        val (onboarding, _) = lastPage()
        onboarding.onBackPressedDispatcher.onBackPressed()
        // The back press shows an alert dialog and leaves onboarding open.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertFalse(onboarding.isFinishing)
        // Collects a view and all its descendants, depth first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val ok = onboarding.labels.translate("general.okButton")
        // The single shown TextView whose text is the translated OK label; clicking it closes
        // onboarding.
        views(dialog.window!!.decorView).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == ok }.performClick()
        assertTrue(onboarding.isFinishing)
    }
}
