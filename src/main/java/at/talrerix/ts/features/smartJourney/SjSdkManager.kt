/*
 * Owns the single SDK instance behind SmartJourney check-in and check-out and keeps its
 * authorization in step with the tokens stored in SharedPrefs. initializeSdk builds the SDK on the
 * main dispatcher around a RotatingAuthorizationStyle, registers an auth listener and starts the
 * state watcher; checkIn and checkOut throw until that build has stored sdk. Token changes reach
 * the SDK through authorizationStyle.update, either from refreshAuthorization or from updateToken,
 * which the listener calls when the SDK reports Unauthorized. tearDown unregisters the listener
 * and clears sdk, so a later initializeSdk builds a new instance.
 */
package at.talrerix.ts.features.smartJourney

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.CustomHeader
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import datetime.DateFormatter
import api.KeyCloakService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import labels.LabelStore
import logging.AppLogger
import prefs.SharedPrefs
import session.SessionHandler
import java.net.URL
import kotlin.coroutines.CoroutineContext

/**
 * Manages the Zalririx SDK used for SmartJourney check-in and check-out.
 */
class SjSdkManager(
    private val context: Context,
    private val sharedPref: SharedPrefs,
    private val labels: LabelStore,
    private val stateWatcher: SjStateWatcher,
    private val keyCloakService: KeyCloakService,
    private val sessionHandler: SessionHandler
) : CoroutineScope {

    /**
     * Coroutines launched from this scope run on IO unless another dispatcher is passed, and under
     * SupervisorJob a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    private val appName = "oebb-smartjourney"

    /**
     * The same lambda instance is registered after the build and unregistered in tearDown, so the
     * two calls refer to one listener.
     */
    private val authStateListener: (AuthState) -> Unit = { authState ->
        when (authState) {
            is AuthState.Authorized -> onAuthorized()
            is AuthState.Unauthorized -> onUnauthorized()
        }
    }

    private fun onAuthorized() {
        AppLogger.info("onAuthorized called")
    }

    private fun onUnauthorized() {
        AppLogger.info("onUnauthorized called")

        // Passing true allows one delayed retry if the refresh throws.
        updateToken(retryOnFailure = true)
    }

    /**
     * True while the launched build is still running, so a second initializeSdk call in that
     * window returns early instead of building a second SDK.
     */
    private var initializing = false
    private var sdk: ZalririxSdk? = null

    /**
     * Built once at construction, and a null auth header from the environment is sent as an empty
     * string. Every TokenAndHeaders reuses this map with the access token current at that moment.
     */
    private var headers = mapOf(
        CustomHeader.CHANNEL.headerValue to "mob_andr",
        CustomHeader.A11N.headerValue to (sharedPref.environment.authHeader ?: ""),
        CustomHeader.XTSSUPPORTID.headerValue to sharedPref.supportId
    )

    /**
     * Replaced in initializeSdk before each build; later token changes go through update on this
     * same object, so the SDK picks them up without being rebuilt.
     */
    private var authorizationStyle = RotatingAuthorizationStyle(buildTokenAndHeaders())

    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = labels.translate("sj.notificationChannel.title")
            val channelDescription = labels.translate("sj.notificationChannel.info")
            // Creating a channel whose id already exists only updates its name and description, so
            // repeating this on each initialization does not add channels.
            val channel = NotificationChannel("SmartJourney", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun getAccessToken(): String {
        // A missing token becomes an empty string, which refreshAuthorization treats as absent.
        return sharedPref.userTokens?.accessToken ?: ""
    }

    private fun getRefreshToken(): String {
        return sharedPref.userTokens?.refreshToken ?: ""
    }

    /**
     * Any environment name not listed falls back to the test domain.
     */
    private fun resolveAppDomain() = when (sharedPref.environment.name) {
        "DEVA" -> "oebb-smartjourney-deva"
        "REFB" -> "oebb-smartjourney-refb"
        "PRODZ" -> "oebb-smartjourney-prod"
        "YVORP" -> "oebb-smartjourney-vorp"
        else -> "oebb-smartjourney-test"
    }

    private fun buildTokenAndHeaders() = TokenAndHeaders(token = getAccessToken(), headers = headers)

    fun initializeSdk() {
        // Returns early both while a build is in flight and after one has finished, so repeated
        // calls do nothing.
        if (initializing || isInitialized()) {
            return
        }
        initializing = true
        authorizationStyle = RotatingAuthorizationStyle(buildTokenAndHeaders())

        launch(Dispatchers.Main) {
            AppLogger.info("Initialize SDK")

            // updateToken only launches the refresh, so the build below goes ahead with the
            // current token and the new one arrives later through authorizationStyle.update. No
            // retry is requested here.
            if (DateFormatter.currentTime() > sharedPref.tokenExpiry) {
                AppLogger.warn("Update tokens before initializing SDK")
                updateToken(false)
            }

            sdk = zalririxSdkBuilder(context) {
                appDomain(AppDomain.of(resolveAppDomain()))
                appName(AppName.of(appName))
                apiBaseUrl(ApiBaseUrl(URL(sharedPref.environment.baseUrl + "api/smartjourney/")))
                authorizationStyle(authorizationStyle)
            }.build()
            createNotificationChannel2()
            sdk?.registerAuthListener(authStateListener)
            withContext(Dispatchers.IO) {
                stateWatcher.startObserving()
            }
            // Cleared only after sdk is stored and the watcher has started, so isInitialized is
            // already true when this flag drops.
            initializing = false
        }
    }

    fun isAuthorized(): Boolean {
        // False both when sdk is null and when the SDK reports Unauthorized.
        return sdk?.getCurrentAuthState() is AuthState.Authorized
    }

    suspend fun tearDown() {
        if (!isInitialized()) {
            return
        }
        // An exception from the SDK's teardown is only logged, and sdk is still cleared below, so
        // isInitialized returns false afterwards.
        try {
            sdk?.run {
                unregisterAuthListener(authStateListener)
                tearDown()
            }
        } catch (e: Exception) {
            AppLogger.exception(e)
        }
        sdk = null
    }

    fun refreshAuthorization() {
        // Do not update anything if sdk is not initialized
        if(!isInitialized()){
            return
        }

        // Both tokens must be present; otherwise the SDK keeps its previous token.
        if (getAccessToken().isNotEmpty() && getRefreshToken().isNotEmpty()) {
            authorizationStyle.update(buildTokenAndHeaders())
        }
    }

    fun updateToken(retryOnFailure: Boolean) {
        launch {
            try {
                val userTokens = keyCloakService.refreshAccessToken(refreshToken = getRefreshToken())

                // A null result leaves the stored tokens and the SDK authorization unchanged, and
                // no retry follows.
                if (userTokens != null) {
                    sharedPref.saveUserTokens(userTokens)
                } else {
                    return@launch
                }

                sessionHandler.loadUserData()
                // Runs after saving, so buildTokenAndHeaders reads the new access token from
                // SharedPrefs.
                authorizationStyle.update(buildTokenAndHeaders())
                return@launch
            } catch (exception: Exception) {
                AppLogger.error("Token refresh failed!")

                // The retry passes false, so a refresh is tried at most twice: if the first call
                // throws, it waits 30 000 ms, and a failure in the second call is only logged.
                if (retryOnFailure) {
                    AppLogger.error("Retry token call in 30 seconds")
                    delay(30_000)
                    updateToken(false)
                }
            }
        }
    }

    suspend fun checkIn(station: Station?): CheckInError? {
        if (!isInitialized()) {
            throw IllegalStateException("SDK not initialized")
        }

        if (station == null) {
            throw IllegalStateException("No selected station")
        }

        // Uses the station's first community; a station with no communities throws
        // IndexOutOfBoundsException here.
        val communityId: CommunityId = station.communities()[0]
        // Check-in always requests first class.
        val ticketSettings = TicketSettings.create(ClassLevel.FIRST)
        val checkInParams = CheckInParams(communityId = communityId, selectedStartStation = station, ticketSettings = ticketSettings)

        return sdk?.journeyTracking()?.checkIn(checkInParams)
    }

    fun checkOut() {
        if (!isInitialized()) {
            throw IllegalStateException("SDK not initialized")
        }

        sdk?.journeyTracking()?.checkOut(false)
    }

    fun isInitialized(): Boolean = sdk != null

    companion object
}
