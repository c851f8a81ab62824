/*
 * Starts the real App under Robolectric and drives it through StartApp.launch, which launches
 * SplashActivity against a fresh BackEnd and returns the activity the splash starts next. The
 * first test checks App's injected fields and that onCreate reads the saved language into
 * AppLanguage. The others expect stored tokens after an online start, no tokens and a visible
 * offline banner when there is no active network, and a tab change through the bottom navigation.
 */
package at.talrerix.ticketing

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.config.AppLanguage
import app.config.Language2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd

/** The start: App with its component, the splash's session bootstrap and routing, the main shell. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * A getter, so each use asks ApplicationProvider again instead of holding an instance in a
     * field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun appInjectsItsDependenciesAndLoadsTheSavedLanguage() {
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        assertFalse(app.sharedPref.getSupportId().isEmpty())
        app.sharedPref.saveLanguage(Language2.English)
        // onCreate runs again after saveLanguage so that App reads the saved English choice back
        // into AppLanguage.
        app.onCreate()
        assertEquals(Language2.English, AppLanguage.selectedLanguage)
    }

    @Test
    fun firstStartLogsInAnonymouslyAndOpensTheMainShellWhereTheFlavorHasNoTicketsTab() {
        BackEnd().use { backEnd ->
            val landed = StartApp.launch(backEnd)
            assertEquals(MainActivity::class.java, landed.javaClass)
            assertNotNull(app.sharedPref.getUserTokens())
        }
    }

    @Test
    fun offlineTheSplashGoesOnWithoutASessionAndTheMainShellShowsTheOfflineBanner() {
        BackEnd().use { backEnd ->
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null active network info makes the device appear offline before the splash starts.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            val landed = StartApp.launch(backEnd) as MainActivity
            assertNull(app.sharedPref.getUserTokens())
            assertEquals(View.VISIBLE, landed.findViewById<View>(R.id.offlineTextview).visibility)
        }
    }

    @Test
    fun theBottomNavigationSwitchesTabs() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val navController = main.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
            main.bottomNavigationView.selectedItemId = R.id.navigation_account
            // Selecting a tab is handled on the main looper, so the looper is idled before the
            // destination is read.
            StartApp.idle()
            assertEquals(R.id.navigation_account, navController.currentDestination!!.id)
            assertEquals(View.GONE, main.findViewById<View>(R.id.offlineTextview).visibility)
        }
    }
}
