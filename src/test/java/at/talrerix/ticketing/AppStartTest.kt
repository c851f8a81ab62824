package at.talrerix.ticketing

import androidx.test.core.app.ApplicationProvider
import at.talrerix.ts.features.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** The start: App with its component, the splash's session bootstrap and routing, the main shell. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun appInjectsItsDependenciesAndHandsWorkManagerItsFactory() {
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        assertFalse(app.sharedPref.getSupportId().isEmpty())
    }

    @Test
    fun firstStartLogsInAnonymouslyAndOpensOnboarding() {
        BackEnd().use { backEnd ->
            val landed = StartApp.launch(backEnd)
            assertEquals(OnboardingActivity::class.java, landed.javaClass)
            assertTrue(app.sharedPref.getUserTokens() != null)
        }
    }

    @Test
    fun skippingOnboardingOpensTheMainShell() {
        BackEnd().use { backEnd ->
            val landed = StartApp.launch(backEnd) { it.putExtra("SKIP_ONBOARDING", true) }
            assertEquals(MainActivity::class.java, landed.javaClass)
        }
    }
}
