/*
 * Drives the developer settings screen end to end under Robolectric. Each test starts the app
 * against its own BackEnd, reaches the settings through openDeveloperSettings and acts on views
 * found by ResourceIds. It then checks shared preferences, the BackEnd's recorded state, dialogs,
 * toasts or navigation. StartApp.idle and StartApp.await let queued main-thread work and back-end
 * calls finish between steps, so assertions check the settled result rather than the click itself.
 * restart rebuilds application state as a fresh process would for the stage-switch test, and
 * stopBackgroundWork clears WorkManager after every test.
 */
package at.talrerix.ts.features.developerSettings

import android.app.Activity
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey
import androidx.recyclerview.widget.RecyclerView
import android.widget.CompoundButton
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.navigation.findNavController
import androidx.work.WorkManager
import androidx.test.core.app.ApplicationProvider
import at.talrerix.ticketing.App
import at.talrerix.ticketing.BaseApplication
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.account.AccountFragmentDirections
import at.talrerix.ts.features.home.HomeFragment
import at.talrerix.ts.features.web.ShopPage
import at.talrerix.ts.features.web.WebFragment
import datetime.DateFormatter
import at.talrerix.ts.features.splash.SplashActivity
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.ServerConfig
import session.SessionStage
import stubs.backend.BackEnd

/** Developer settings (J35) from the app's start: stage switch, fake time and tokens, test errors, web URL override, feature toggles, web debug, component gallery. */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsJobsTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Starts the app and opens developer settings from the account tab by its settings button's action (the button is hidden while analytics is on, as in this flavor). */
    private fun openDeveloperSettings(backEnd: BackEnd): MainActivity {
        // The cast throws if the launch ends on another activity, which stops the test before any
        // settings step.
        val main = StartApp.launch(backEnd) as MainActivity
        // The account tab is selected and idled first because the generated
        // AccountFragmentDirections action is resolved against the current destination, so it
        // needs the account fragment to be current.
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        main.findNavController(R.id.nav_host_fragment).navigate(AccountFragmentDirections.actionToDeveloperSettingsFragment())
        StartApp.idle()
        return main
    }

    /** The saved range schedules background work in WorkManager, whose instance outlives the test. */
    @After
    fun stopBackgroundWork() {
        // Waiting on each result makes sure cancel and prune have both taken effect before the
        // next test starts with the same WorkManager instance.
        WorkManager.getInstance(app).apply { cancelAllWork().result.get(); pruneWork().result.get() }
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs whatever became due,
     * reaching delayed posts that idle alone would leave waiting.
     */
    private fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** What a new process does: stages start unconfigured, the component is built anew, App.onCreate runs. */
    private fun restart(launchIntent: Intent): Activity {
        // Every stage goes back to ServerConfig.NONE, as in a process that has not started yet,
        // before App.onCreate runs again.
        SessionStage.entries.forEach { it.configure(ServerConfig.NONE) }
        // Clearing the Hilt component manager's cached component makes the next injection build a
        // new component instead of reusing the existing one and its singletons.
        ApplicationComponentManager::class.java.getDeclaredField("component").apply { isAccessible = true }.set(app.componentManager(), null)
        // BaseApplication's private injected flag is set back to false so the second onCreate
        // treats the app as not yet injected.
        BaseApplication::class.java.getDeclaredField("injected").apply { isAccessible = true }.set(app, false)
        app.onCreate()
        // Setup takes the splash through create, start and resume; the splash then starts the next
        // activity, and await polls until that intent is recorded.
        Robolectric.buildActivity(SplashActivity::class.java, launchIntent).setup()
        val next = StartApp.await { shadowOf(app).nextStartedActivity }
        // The activity class is only known from the intent at run time, so an unchecked cast is
        // needed before buildActivity can create it.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * The second BackEnd serves the DEVA stage; its URL is saved as DEVA's server config before
     * launch, so the app has a server to reach after the switch.
     */
    @Test
    fun switchingTheStageWipesTheDataRestartsAndTheRestartedAppTalksToTheOtherStagesServer() {
        BackEnd().use { vvtp ->
            BackEnd().use { deva ->
                app.sharedPref.setServerConfig(SessionStage.DEVA, ServerConfig(deva.baseUrl))
                val main = openDeveloperSettings(vvtp)
                val stages = main.findViewById<AutoCompleteTextView>(ResourceIds.dropdownField)
                assertEquals("VVTP", stages.text.toString())
                // the user picks DEVA in the stage dropdown
                stages.onItemClickListener.onItemClick(ListView(main), null, SessionStage.DEVA.ordinal, 0)
                StartApp.idle()
                // Picking the stage saves it and clears the stored user tokens, so the relaunched
                // app starts without the VVTP session.
                assertEquals(SessionStage.DEVA, app.sharedPref.getStage())
                assertEquals(null, app.sharedPref.getUserTokens())

                // Each poll advances the clock by 100 ms so a delayed restart can fire; intents
                // for activities other than the one ending in PhoenixActivity are consumed and
                // skipped.
                val rebirth = StartApp.await {
                    passTime(100)
                    shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("PhoenixActivity") == true }
                }
                // The restart activity carries the intents it relaunches under
                // phoenix_restart_intents; single() requires exactly one, and it must target
                // SplashActivity.
                val launchIntent = rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
                assertEquals(SplashActivity::class.java.name, launchIntent.component!!.className)

                // The VVTP user count is taken before the restart, so the test can show that the
                // restarted app created users only on DEVA.
                val vvtpUsers = vvtp.users.size
                restart(launchIntent)
                StartApp.await { deva.users.takeIf { it.isNotEmpty() } }
                assertEquals(vvtpUsers, vvtp.users.size)
                assertEquals(SessionStage.DEVA, app.sharedPref.getStage())
            }
        }
    }

    @Test
    fun aFakeTimeSetInThePickersMovesTheServerClockAndTheTimesTheAppShows() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            main.findViewById<View>(ResourceIds.secondSwitch).performClick()
            main.findViewById<View>(ResourceIds.fifthButton).performClick()
            // The fake time is taken from the device clock, so the offset the app derives is about
            // three days plus or minus the seconds the test runs.
            val fake = LocalDateTime.now().plusDays(3)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // The date picker counts months from zero, hence monthValue - 1.
                updateDate(fake.year, fake.monthValue - 1, fake.dayOfMonth)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            StartApp.idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                updateTime(fake.hour, fake.minute)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            StartApp.idle()
            // Waits until the stored offset exceeds two days (2 * 24 * 3600_000 = 172,800,000 ms).
            // That bound sits safely below the expected three days.
            StartApp.await { app.sharedPref.getTimeOffset().takeIf { it > 2 * 24 * 3600_000L } }
            // The server offset must lie within two minutes of three days (259,200,000 ms). The
            // pickers only set whole minutes, so up to a minute of seconds is lost, and the test's
            // own run time adds more.
            assertTrue(Math.abs(backEnd.serverTimeOffsetMillis - 3 * 24 * 3600_000L) < 120_000)

            // Only the day is compared, so the minute-level truncation of the pickers does not
            // affect this check.
            val day = fake.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            assertTrue(main.findViewById<TextView>(ResourceIds.valueText).text.contains(day))
            // the next background-work range stamps its "last run" with the server's clock
            main.findViewById<TextInputLayout>(ResourceIds.firstInputLayout).editText!!.setText("5")
            main.findViewById<TextInputLayout>(ResourceIds.secondInputLayout).editText!!.setText("10")
            // With 5 and 10 in the range fields, saving stamps a last-run time; the title text
            // must show that time on the fake day.
            main.findViewById<View>(ResourceIds.formSecondButton).performClick()
            assertTrue(main.findViewById<TextView>(ResourceIds.titleText).text.contains(day))
            // switching the fake time off resets the server clock and the setting
            main.findViewById<View>(ResourceIds.secondSwitch).performClick()
            // The offset must return to exactly zero, after which the stored custom time must be
            // zero as well.
            StartApp.await { backEnd.serverTimeOffsetMillis.takeIf { it == 0L } }
            assertEquals(0L, app.sharedPref.getCustomTime())
        }
    }

    /**
     * With ShopPage as a shadow, ShopPage.start(shop) yields the values the shop page was started
     * with, looked up by name.
     */
    @Test
    @Config(shadows = [ShopPage::class])
    fun theFakeTimeIsTheDistributionTimeTheShopPageGets() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            main.findViewById<View>(ResourceIds.secondSwitch).performClick()
            // Switching fake time on stores a nonzero custom time at once, without any picker
            // being confirmed.
            val fake = app.sharedPref.getCustomTime()
            assertTrue(fake != 0L)
            main.bottomNavigationView.selectedItemId = R.id.navigation_home
            StartApp.idle()
            // The home screen's second button opens the shop in WebFragment, whose WebView is the
            // one inspected.
            AppScreens.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.secondButton).performClick()
            val shop = AppScreens.screen<WebFragment>(main).requireView().findViewById<WebView>(R.id.webView)
            // mobDistDatetime must equal the stored fake time formatted by DateFormatter, not the
            // device's current time.
            assertEquals(DateFormatter.formatTimestamp(fake), ShopPage.start(shop)["mobDistDatetime"])
        }
    }

    @Test
    fun testErrorCallsShowTheBackEndsErrorOrTheCustomMappedOneInTheErrorDialog() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            main.findViewById<View>(ResourceIds.thirteenthButton).performClick()
            // The dialog comes up only after the test call returns, so the test polls until it is
            // showing.
            val dialog = StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
            assertEquals("abc", shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StartApp.idle()
            // The toast proves the positive button's action ran, not just that the dialog was
            // dismissed.
            assertEquals("Error button clicked", ShadowToast.getTextOfLatestToast())

            // the custom mapper turns the card error (422, 40105) into the general error
            main.findViewById<View>(ResourceIds.twelfthButton).performClick()
            // The first dialog is excluded by identity, so the await cannot return it again before
            // the mapped dialog appears.
            val mapped = StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== dialog && it.isShowing } }
            // The expected text is looked up through the app's labels, so the check follows
            // whatever general.error.text translates to.
            assertEquals(app.labels.translate("general.error.text"), shadowOf(mapped).message.toString())
        }
    }

    @Test
    fun aFakeAccessTokenIsRenewedThroughTheRefreshTokenOnTheNextCall() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            // The refresh token is read before faking, so the test can later prove that both
            // tokens were replaced.
            val refreshToken = app.sharedPref.getUserTokens()!!.refreshToken
            // The seventh button overwrites only the stored access token, with abc.
            main.findViewById<View>(ResourceIds.seventhButton).performClick()
            assertEquals("abc", app.sharedPref.getUserTokens()!!.accessToken)
            main.findViewById<View>(ResourceIds.thirteenthButton).performClick()
            val dialog = StartApp.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
            // The test call still ends in the back end's abc error; by then both stored tokens
            // must differ from the faked ones.
            assertEquals("abc", shadowOf(dialog).message.toString())
            val renewed = app.sharedPref.getUserTokens()!!
            assertTrue(renewed.accessToken != "abc" && renewed.refreshToken != refreshToken)
        }
    }

    @Test
    fun aSavedWebUrlOverrideIsTheHostOfTheWebPagesTheAppOpens() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            // The override host is saved by the fifteenth button before the ninth button opens a
            // web page for op-7 entered in the third field.
            main.findViewById<TextInputLayout>(ResourceIds.fourthInputLayout).editText!!.setText("https://debug.test")
            main.findViewById<View>(ResourceIds.fifteenthButton).performClick()
            main.findViewById<TextInputLayout>(ResourceIds.thirdInputLayout).editText!!.setText("op-7")
            main.findViewById<View>(ResourceIds.ninthButton).performClick()
            StartApp.idle()
            val navController = main.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.webFragment, navController.currentDestination!!.id)
            val url = navController.currentBackStackEntry!!.arguments!!.getString("url")!!
            // The URL is the failure message so a mismatch shows the URL actually used. The
            // trailing slash in the prefix requires the override to be the whole host, not the
            // start of a longer one.
            assertTrue(url, url.startsWith("https://debug.test/") && url.contains("op-7"))
        }
    }

    @Test
    fun theFeatureTogglesScreenListsTheBackEndsTogglesAndSwitchesThem() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            // The sixth button opens the toggle list; its item count must match the BackEnd's
            // toggle map one to one.
            main.findViewById<View>(ResourceIds.sixthButton).performClick()
            StartApp.idle()
            val list = main.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(backEnd.featureToggles.size, list.adapter!!.itemCount)
            // A RecyclerView creates no child rows until it is measured and laid out; 1000 by 2000
            // px leaves room for at least the first row.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val first = list.getChildAt(0).findViewById<CompoundButton>(ResourceIds.switchView)
            // The first row is paired with the first key of the BackEnd's map, converted through
            // fromFeatureId.
            val key = FeatureToggleKey.fromFeatureId(backEnd.featureToggles.keys.first())
            assertEquals(app.sharedPref.isFeatureEnabled(key), first.isChecked)
            // After the click, the stored flag must follow the switch, whichever state it started
            // in.
            first.performClick()
            assertEquals(first.isChecked, app.sharedPref.isFeatureEnabled(key))
        }
    }

    @Test
    fun theWebDebugScreenOpensTheShopsBundlePage() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            // The started activity is only recorded, not created, so it is built from the captured
            // intent to reach its WebView.
            main.findViewById<View>(ResourceIds.formFourthButton).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(WebViewDebugActivity::class.java.name, started.component!!.className)
            val debug = Robolectric.buildActivity(WebViewDebugActivity::class.java, started).setup().get()
            // The WebView shadow records the last URL loaded, which must be the back end's bundle
            // page.
            assertEquals("${backEnd.baseUrl}bundle", shadowOf(debug.binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun theComponentGalleryShowsTheSampleViewsAndLeadsBackToTheSettings() {
        BackEnd().use { backEnd ->
            val main = openDeveloperSettings(backEnd)
            val navController = main.findNavController(R.id.nav_host_fragment)
            // The gallery is reached by navigating to its destination id directly rather than
            // through a settings button.
            navController.navigate(R.id.androidComponentsFragment)
            StartApp.idle()
            // A known sample text among the visible texts shows that the gallery's views were
            // inflated and displayed.
            assertTrue(StartApp.visibleTexts(main.window.decorView).any { "Wien Hbf" in it })
            main.findViewById<View>(ResourceIds.submitButton).performClick()
            // Submitting the sample form as it stands sets the error text Error on its input
            // layout.
            assertEquals("Error", main.findViewById<TextInputLayout>(ResourceIds.inputLayout).error)
            main.findViewById<View>(ResourceIds.scrollFourthButton).performClick()
            StartApp.idle()
            // The fourth button in the scroll area leads back, so the current destination must be
            // the settings screen again.
            assertEquals(R.id.developerSettingsFragment, navController.currentDestination!!.id)
        }
    }
}
