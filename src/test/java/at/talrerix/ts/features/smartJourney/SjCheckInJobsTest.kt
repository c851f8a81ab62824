package at.talrerix.ts.features.smartJourney

import android.Manifest
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import app.ui.binding.HomeScreenBinding
import app.ui.binding.FragmentMySmartjourneyBinding
import app.ui.binding.HomeScreenBinding2
import app.ui.binding.RecyclerListBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.features.account.AccountFragment
import at.talrerix.ts.features.smartJourney.archive.SjArchiveFragment
import at.talrerix.ts.features.smartJourney.model.NotReadyErrorState
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragment
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragment
import cart.CartItemCountHolder
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.SdkComponentHolder
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import com.zalririx.sdk.api.DeviceNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackEnd
import stubs.device.FusedLocationStandIn
import stubs.device.MapStandIn
import stubs.sdk.SdkServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * SmartJourney check-in and check-out (J25), its ticket (J26), the journey archive (J27) and the SDK's
 * lifecycle in the app (J29), from the app's start with a logged-in user who has a subscription. The SDK
 * reaches the SDK stand-in through the back end's "api/smartjourney/" (the stage's SDK URL); the device
 * position comes from the shadowed location manager, the map from the map stand-in. The check-in screen is
 * the SmartJourney tab's; the hub (My SmartJourney, with the archive) opens from the account tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class, MapStandIn::class],
    instrumentedPackages = ["com.google.android.gms.location", "com.google.android.gms.maps"])
class SjCheckInJobsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val backEnd = BackEnd()
    private val sdkServer = SdkServer().also { backEnd.sdkServer = it }
    private val user = backEnd.addUser("code-1", "anna@b.at", "Anna", "Berger").apply { sjSubscription = true }
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val binder = TrackingServiceImpl.TrackingBinder(null)
    private val network = DeviceNetwork()
    private lateinit var main: MainActivity
    private var service: ServiceController<TrackingServiceImpl>? = null

    @Before
    fun setUp() {
        MapStandIn.markers.clear()
        // WorkManager (the SDK flushes its tracker's events through it) with the app's configuration, on this
        // test's application and in its default process (a device names the process after the package).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(app.workManagerConfiguration).setDefaultProcessName(app.packageName).build()))
        sdkServer.addStation("Wien Hbf", 16.3760, 48.1850)
        sdkServer.addStation("Linz Hbf", 14.2910, 48.2900)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackingServiceImpl::class.java), binder)
        // The app's startup provider, as the process starts it (the SDK follows the process lifecycle: foreground or not).
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java) }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.getInstance(app).run { cancelAllWork().result.get(); close() }
        WorkManagerImpl.setDelegate(null)
        service?.destroy()
        SdkComponentHolder.destroy()
        ZalririxSdkFactory.reset()
        CartItemCountHolder.trackingActive().value = false // (app-wide state: the next test's app starts without them)
        CartItemCountHolder.hasValidSubscription.value = false
        backEnd.close()
        sdkServer.close()
    }

    @Test
    fun `check in at a station picked on the map, check out, check in, leave the tab and come back, check out, and both journeys are in the archive`() {
        sdkServer.addStation("Wien Quartier Belvedere", 16.3747, 48.1866)
        var screen = openCheckIn()
        awaitScreen { MapStandIn.markers.takeIf { it.size == 2 } }
        for (station in listOf("Wien Quartier Belvedere", "Wien Hbf")) {
            MapStandIn.markers.single { it.options.title == station }.tap()
            assertEquals(station, screen.subtitleText.text.toString())
            slide(screen, checked = true)
            awaitScreen { screen.sjTicketButton.takeIf { it.isShown } }
            assertEquals(label(SjStateWatcher.SjTrackerState.TRACKING.labelKey), screen.footerText.text.toString())
            val tracker = sdkServer.trackers.values.single { it.checkedOutAt == null }
            assertEquals(station, tracker.station.name)
            if (station == "Wien Hbf") {
                // the second time the user opens the home tab and comes back: the screen is made anew, still tracking
                main.bottomNavigationView.selectedItemId = R.id.navigation_home
                StartApp.idle()
                main.bottomNavigationView.selectedItemId = ResourceIds.smartJourney
                screen = HomeScreenBinding.bind(AppScreens.screen<SjFragment>(main).requireView())
                awaitScreen { screen.sjTicketButton.takeIf { it.isShown } }
            }
            slide(screen, checked = false)
            // The SDK sends the checkout with its next flush of the tracker's events (WorkManager, every 30 s), then
            // closes the tracker: the screen is ready for the next check-in.
            awaitScreen(timeoutSeconds = 90) { screen.sjMapContainer.takeIf { tracker.checkedOutAt != null && it.isShown && screen.slider.isEnabled } }
        }
        assertEquals(listOf("Wien Quartier Belvedere", "Wien Hbf"), sdkServer.journeys.map { it.tracker.station.name })
        // The journeys in the archive, opened from the hub.
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        AppScreens.navController(main).navigate(R.id.action_accountFragment_to_smartJourney)
        FragmentMySmartjourneyBinding.bind(AppScreens.screen<MySmartjourneyFragment>(main).requireView()).sjArchiveButton.performClick()
        val archive = AppScreens.screen<SjArchiveFragment>(main)
        StartApp.await { StartApp.visibleTexts(archive.requireView()).takeIf { "Wien Hbf" in it } } // the latest first, then further down
        RecyclerListBinding.bind(archive.requireView()).recyclerView.scrollToPosition(1)
        StartApp.await { StartApp.visibleTexts(archive.requireView()).takeIf { "Wien Quartier Belvedere" in it } }
    }

    @Test
    fun `with a journey running, logout's end journey opens the check-in screen`() {
        checkInAtWien()
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        HomeScreenBinding2.bind(AppScreens.screen<AccountFragment>(main).requireView()).favoritesButton.performClick()
        AppScreens.click(AppScreens.dialog(), ResourceIds.cancelButton) // "end journey"
        AppScreens.screen<SjFragment>(main)
        assertEquals(ResourceIds.smartJourney, main.bottomNavigationView.selectedItemId)
    }

    @Test
    fun `while tracking the ticket button opens the journey's ticket`() {
        val screen = checkInAtWien()
        screen.sjTicketButton.performClick()
        val ticket = AppScreens.screen<SjTicketFragment>(main)
        StartApp.await { AppScreens.bitmaps(ticket.requireView()).takeIf { it.size == 2 } }
        assertEquals(sdkServer.trackers.values.single().id, ticket.requireArguments().getString("id"))
    }

    @Test
    fun `a check-in the SDK server refuses shows the error dialog and opens no tracker`() {
        val screen = openCheckIn()
        awaitScreen { screen.slider.takeIf { it.isEnabled } }
        sdkServer.stations.clear() // the station is no longer served
        slide(screen, checked = true)
        assertEquals(label("sj.stopsNearby.tracker.state.notReady.generalText"), awaitScreen { AppScreens.shownErrorMessage() })
        assertTrue(sdkServer.trackers.isEmpty())
        assertFalse(CartItemCountHolder.trackingActive().value)
    }

    @Test
    fun `without the location permission the screen shows the location warning and offers no check-in`() {
        val screen = openCheckIn(locationGranted = false)
        StartApp.await { screen.valueText.takeIf { it.isShown } }
        assertEquals(label(NotReadyErrorState.LOCATION_SERVICE_NOT_AVAILABLE.titleLabelKey), screen.valueText.text.toString())
        assertTrue(screen.sjNotReadyButton.isShown)
        assertFalse(screen.slider.isEnabled)
        assertTrue(sdkServer.trackers.isEmpty())
    }

    @Test
    fun `the SDK starts with the user's token on the check-in screen and is torn down on logout`() {
        openCheckIn()
        val sdk = StartApp.await { ZalririxSdk.instance }
        awaitScreen { MapStandIn.markers.takeIf { it.isNotEmpty() } }
        assertTrue(sdk.getCurrentAuthState() is AuthState.Authorized)
        StartApp.await { CartItemCountHolder.smartJourneyActive.value.takeIf { !it } }
        main.bottomNavigationView.selectedItemId = R.id.navigation_account
        StartApp.idle()
        HomeScreenBinding2.bind(AppScreens.screen<AccountFragment>(main).requireView()).favoritesButton.performClick()
        StartApp.await { app.sharedPref.getUserId()?.takeIf { it.startsWith("anon") } }
        assertNull(ZalririxSdk.instance)
    }

    @Test
    fun `an expired token is renewed for the SDK when its server refuses it, and the check-in goes through`() {
        backEnd.tokenLifetimeSeconds = 25
        val screen = openCheckIn()
        awaitScreen { screen.slider.takeIf { it.isEnabled } }
        val auth = CopyOnWriteArrayList<AuthState>()
        ZalririxSdk.instance!!.registerAuthListener { auth += it }
        val token = app.sharedPref.getUserTokens()!!.accessToken
        awaitScreen(timeoutSeconds = 45) { runCatching { backEnd.userOf(token) }.exceptionOrNull() } // the token the SDK holds has expired
        slide(screen, checked = true)
        // Refused (401): the error dialog; the SDK reported Unauthorized and SjSdkManager handed it a renewed token.
        assertEquals(label("sj.stopsNearby.tracker.state.notReady.generalText"), awaitScreen { AppScreens.shownErrorMessage() })
        awaitScreen { auth.lastOrNull() as? AuthState.Authorized }
        assertTrue(auth.any { it is AuthState.Unauthorized })
        assertTrue(token != app.sharedPref.getUserTokens()!!.accessToken)
        // The slider springs back; the user tries again and is checked in with the renewed token.
        ShadowDialog.getLatestDialog().dismiss()
        val motion = screen.slider.findViewById<MotionLayout>(ResourceIds.sliderMotionLayout)
        awaitScreen { motion.progress.takeIf { it == 0f } }
        slide(screen, checked = true)
        awaitScreen { screen.sjTicketButton.takeIf { it.isShown } }
        assertEquals(1, sdkServer.trackers.size)
    }

    /** Logged in, on the check-in screen: the SmartJourney tab, shown with the subscription. */
    private fun openCheckIn(locationGranted: Boolean = true): HomeScreenBinding {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION)
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = StartApp.launch(backEnd) as MainActivity
        AppScreens.logIn("code-1")
        StartApp.await { CartItemCountHolder.isLoggedIn.value.takeIf { it } }
        StartApp.await { main.bottomNavigationView.menu.findItem(ResourceIds.smartJourney).takeIf { it.isVisible } }
        main.bottomNavigationView.selectedItemId = ResourceIds.smartJourney
        return HomeScreenBinding.bind(AppScreens.screen<SjFragment>(main).requireView())
    }

    /** At Wien Hbf the map shows the nearby station selected; sliding checks in. */
    private fun checkInAtWien(): HomeScreenBinding {
        val screen = openCheckIn()
        awaitScreen { screen.slider.takeIf { it.isEnabled } }
        assertEquals(listOf("Wien Hbf"), MapStandIn.markers.map { it.options.title })
        assertEquals("Wien Hbf", screen.subtitleText.text.toString())
        slide(screen, checked = true)
        awaitScreen { screen.sjTicketButton.takeIf { it.isShown } }
        return screen
    }

    /** The slider in motion, drawn frame by frame as the display would (its transition advances as it draws). */
    private var sliding: View? = null

    /** The user drags the slider to its end (check in) or back to its start (check out). */
    private fun slide(screen: HomeScreenBinding, checked: Boolean) {
        val motion = screen.slider.findViewById<MotionLayout>(ResourceIds.sliderMotionLayout)
        sliding = motion
        if (checked) motion.transitionToEnd() else motion.transitionToStart()
        val target = if (checked) ResourceIds.sliderEnd else ResourceIds.sliderStart
        awaitScreen { motion.currentState.takeIf { it == target } }
    }

    /** Runs the main looper, with the device at Wien Hbf on a validated network, until [value] gives a result. */
    private fun <T> awaitScreen(timeoutSeconds: Long = 30, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutSeconds * 1000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                longitude = 16.3765; latitude = 48.1852; accuracy = 10f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            network.up()
            sliding?.let { it.draw(Canvas(Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888))) }
            if (service == null) ZalririxSdk.instance?.let {
                // The SDK's tracking service, created as on a device once the SDK binds it. Its crash handler ends the
                // process (exitProcess): the test JVM keeps its own handler (threads of earlier tests may still throw).
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                service = Robolectric.buildService(TrackingServiceImpl::class.java).create().also { binder.listener = it.get() }
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun label(key: String) = app.labels.translate(key)
}
