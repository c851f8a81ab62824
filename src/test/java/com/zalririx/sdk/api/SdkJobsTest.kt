/*
 * Builds the SDK against an SdkServer with a given user token and drives its journey tracking on
 * Robolectric. The device position comes from the shadowed location manager, the network from
 * DeviceNetwork, and the tracking service is bound through a shadowed binder. setUp prepares
 * WorkManager, location, the service binding and a foreground activity. Each test then calls
 * build, watchStates and await in that order, and tearDown undoes WorkManager, the SDK and the
 * server. await acts as the test's clock: each pass feeds the position, reports the network up and
 * runs the main looper, until its condition holds or 30 seconds pass.
 */
package com.zalririx.sdk.api

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.SdkComponentHolder
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.FusedLocationStandIn
import stubs.sdk.SdkServer
import java.net.URL
import java.time.Duration
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's jobs as the app's SjSdkManager runs them: built through zalririxSdkBuilder with the app's
 * token (rotating authorization) against the stand-in SDK server, device position from the shadowed
 * location manager (through the fused-location stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
class SdkJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = SdkServer()
    /**
     * Collects SDK states off the main thread and is cancelled in tearDown. SupervisorJob keeps
     * one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Written by the IO collector and read by await on the test thread, hence a copy-on-write
     * list.
     */
    private val states = CopyOnWriteArrayList<SdkState>()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    /**
     * Longitude, then latitude. While this is null, await simulates no location.
     */
    private var position: Pair<Double, Double>? = null
    /**
     * Remembers which network callbacks it has told, so each registered callback hears once that
     * the network is up.
     */
    private val network = DeviceNetwork()
    /**
     * Starts with a null listener. build fills it with the service it creates.
     */
    private val binder = TrackingServiceImpl.TrackingBinder(null)
    /**
     * Set by build. tearDown reaches it only inside runCatching.
     */
    private lateinit var sdk: ZalririxSdk

    @Before
    fun setUp() {
        // WorkManager on this test's application, as the app's process starts it (not one an earlier test left).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(app.packageName).build()))
        // Grants fine and coarse location and turns on location with both the GPS and network
        // providers, so the fixes await simulates can reach the SDK.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Any bindService to TrackingServiceImpl receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackingServiceImpl::class.java), binder)
        // The app is in the foreground (the SDK looks up stations only then).
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java) }
        // A set-up activity is created, started and resumed, which puts the app in the foreground.
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Stops the state collector before the SDK is torn down.
        scope.cancel()
        // Waits until all work is cancelled before closing, so no SDK job is left queued for the
        // next test.
        WorkManagerImpl.getInstance(app).run { cancelAllWork().result.get(); close() }
        // tearDown refuses while a tracker is active; the next test then starts a fresh SDK all the same.
        runCatching { runBlocking { sdk.tearDown() } }
        // Clears the SDK's static holders. The builder hands back the same SDK on a repeat build,
        // so without this the next test's build would not create a new one.
        SdkComponentHolder.destroy()
        ZalririxSdkFactory.reset()
        server.close()
    }

    /**
     * Builds the SDK against the server's base URL, sending the given token through
     * RotatingAuthorizationStyle with a channel header.
     */
    private fun build(token: String) = zalririxSdkBuilder(app) {
        appDomain(AppDomain.of("oebb-smartjourney-test"))
        appName(AppName.of("oebb-smartjourney"))
        apiBaseUrl(ApiBaseUrl(URL(server.baseUrl)))
        authorizationStyle(RotatingAuthorizationStyle(TokenAndHeaders(token, mapOf("channel" to "mob_andr"))))
    }.build().also {
        sdk = it
        // The tracking service, created as on a device once the SDK is there (it takes the SDK the builder made).
        binder.listener = Robolectric.buildService(TrackingServiceImpl::class.java).create().get()
    }

    private fun watchStates() {
        // Appends every emitted state until the scope is cancelled.
        scope.launch { sdk.journeyTracking().sdkState().collect { states += it } }
    }

    /** Runs the main looper, feeding the device position, until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        // Deadline of 30 seconds of wall time. On expiry, check fails and reports the states
        // collected so far.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; states: $states" }
            // A new GPS fix each pass, stamped with the current wall and elapsed-realtime clocks,
            // with 10 m accuracy.
            position?.let { (lon, lat) ->
                shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    longitude = lon; latitude = lat; accuracy = 10f; time = System.currentTimeMillis()
                    elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
                })
            }
            // Each callback registered since the last pass is told once that the network is
            // validated wifi. Callbacks registered later are told on a later pass.
            network.up()
            // Runs main-looper tasks due in the next 50 ms, then sleeps so work on the IO
            // dispatcher can advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun checkInRefusedWithoutNearbyStation() {
        server.addUser("token-1")
        // The only station, at coordinates different from the position set below.
        val far = server.addStation("Linz Hbf", 14.2910, 48.2900)
        build("token-1")
        watchStates()
        position = 16.3765 to 48.1852
        // Waits until the latest state is NotReady and lists NO_NEARBY_STATION among its reasons.
        await("no nearby station") { (states.lastOrNull() as? SdkState.NotReady)?.reasons?.contains(JourneyTracking.NotReadyReason.NO_NEARBY_STATION) == true }
        // Built from the server's station. location() throws if called.
        val station = object : Station {
            override fun id() = far.id
            override fun name() = far.name
            override fun location() = error("not read")
            override fun communities() = listOf(CommunityId.create(far.community))
        }
        val error = runBlocking { sdk.journeyTracking().checkIn(CheckInParams(station.communities()[0], station, TicketSettings.create(ClassLevel.SECOND))) }
        // checkIn returns no error: the refusal shows only in the state.
        assertNull(error)
        // Equality with a set holding only NO_NEARBY_STATION, so any further reason in the last
        // state fails the wait.
        await("refused") { states.last() == SdkState.NotReady(EnumSet.of(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)) }
        // The server received no tracker, so the check-in never got through.
        assertTrue(server.trackers.isEmpty())
    }

    @Test
    fun powerSavingTurnedOnRaisesThePowerSavingWarning() {
        server.addUser("token-1")
        build("token-1")
        watchStates()
        // The first state shows the monitors are running, so the broadcasts below reach them.
        await("the monitors") { states.isNotEmpty() }
        // the battery reports as usual, power saving off
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Delivers the broadcast to receivers on the main looper before the warnings are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("power-saving warning with power saving off", JourneyTracking.Warning.PowerSavingEnabled in sdk.journeyTracking().warnings)
        // The shadow flag changes what PowerManager reports. The broadcast that follows announces
        // the change.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        await("the power saving warning") { JourneyTracking.Warning.PowerSavingEnabled in sdk.journeyTracking().warnings }
    }

    @Test
    fun scanningForBeaconsWarnsOfMissingBluetoothPermissionsAndOfBluetoothTurnedOff() {
        server.addUser("token-1")
        // One beacon UUID on the server, so the SDK scans for beacons. setUp grants no Bluetooth
        // permissions.
        server.beaconUuids += "f7826da6-4fa2-4e98-8024-bc5b71e0893e"
        build("token-1")
        watchStates()
        position = 16.3765 to 48.1852
        await("the missing-permission warning") { sdk.journeyTracking().warnings.any { it is JourneyTracking.Warning.BluetoothMissingPermissions } }
        // The default adapter is off at this point, so this warning appears alongside the
        // permission warning.
        assertTrue("Bluetooth is off", JourneyTracking.Warning.BluetoothDisabled in sdk.journeyTracking().warnings)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Turns the adapter on and broadcasts STATE_ON. Only the disabled warning has to clear;
        // the permission warning is not checked again.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        await("Bluetooth on") { JourneyTracking.Warning.BluetoothDisabled !in sdk.journeyTracking().warnings }
    }
}
