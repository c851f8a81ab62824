/*
 * Implements the public SDK entry point by taking every service from an AppComponent and exposing
 * it, while keeping one mutable copy of the SDK parameters in step with auth token rotation. The
 * init block wires up the services, subscribes to journey state changes to recompute not-ready
 * resolutions, applies the authorization style, and launches a bootstrap telemetry event followed
 * by a delayed batch submit. Token and header changes pass through updateAuthTokenAndHeaders into
 * the token holder, the network state and the saved preferences. Changing the domain, logging out
 * and tearing down all first check that no tracker is active.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "ZalririxSdkImpl"

internal class ZalririxSdkImpl(zalririxSdkComponent: AppComponent) : ZalririxSdk {

    companion object

    private val component = zalririxSdkComponent

    /**
     * Rewritten by onTrackerStateChanged on every journey state change. It is empty unless the
     * state is NotReadyState with non-null reasons.
     */
    var notReadyResolutions: List<NotReadyResolution> = emptyList()

    /**
     * Remembered so that the next call to the setter can unregister it from component.location
     * before adding a replacement.
     */
    private var positionResolvableExceptionListener: PositionResolvableExceptionListener? = null

    private val telemetry: EventSubmitter

    /**
     * Never mutated in place; each change swaps in a copy, and most paths then save the result to
     * preferencesStorage.
     */
    private var sdkParameters: ZalririxSdkParameters

    private val user: User

    override val deviceId: String get() = component.deviceId

    private val transitData: TransitDataProvider

    override fun transitDataProvider(): TransitDataProvider = transitData

    private val historicalData: HistoricalDataProvider

    override fun historyProvider(): HistoricalDataProvider = historicalData

    private val infoProvider: InfoService

    override fun infoProvider(): Info = infoProvider

    private val stationProvider: CheckInStationResolver

    private val openIdConnectMigration: OpenIDConnectMigrationSupport
    override val customerCareProvider: CustomerCareProvider

    override val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport
        get() = openIdConnectMigration

    override val companionManager: CompanionManager

    private val beOutService: BeOutService

    override fun beOutService(): BeOutService = beOutService

    private val journeyTracking: JourneyTrackingImpl

    override fun journeyTracking(): JourneyTracking = journeyTracking

    private val unauthorizedContext: UnauthorizedContext
    private val authStateManager: AuthStateHolder

    /**
     * Null until a rotating style with a non-empty initial value is applied; it holds the
     * coroutine that collects that style's updates.
     */
    private var authUpdatesJob: Job? = null

    fun getOkHttpDispatcher() = component.okHttpDispatcher()

    override fun getCurrentAuthState(): AuthState = authStateManager.currentAuthState()

    override fun registerAuthListener(authListener: (AuthState) -> Unit) =
        authStateManager.addAuthListener(authListener)

    override fun unregisterAuthListener(authListener: (AuthState) -> Unit) =
        authStateManager.removeAuthListener(authListener)

    /**
     * Order matters here: authStateManager must be assigned before applyAuthorizationStyle uses
     * it, journeyTracking before its compatibilityListener is registered, and sdkParameters before
     * toDebugString reads it at the end.
     */
    init {
        // initTime is measured from here to when the launched coroutine builds the event, so it
        // covers the rest of init plus any wait before the coroutine starts.
        val timerStart = ElapsedTimer.instance.elapsedSinceMark()

        sdkParameters = component.sdkParameters
        transitData = component.transitDataProvider()
        historicalData = component.getHistoricalDataProvider()
        stationProvider = component.stationProvider
        openIdConnectMigration = component.openIdConnectMigration

        customerCareProvider = component.customerCareProvider

        companionManager = component.companionManager

        // Routes each JourneyState change to onTrackerStateChanged, which rebuilds
        // notReadyResolutions.
        journeyTracking = component.journeyTracking().apply {
            journeyTracker.addListener(object : JourneyStateManager.StateListener {
                override fun onStateChanged(newState: JourneyState) = onTrackerStateChanged(newState)
            })
        }
        unauthorizedContext = component.unauthorizedContext
        authStateManager = component.authStateManager
        // May refresh the auth state, store an initial token and start the token collector,
        // depending on the style.
        applyAuthorizationStyle(sdkParameters.authorizationStyle)
        authStateManager.addAuthStateListener(journeyTracking.compatibilityListener)

        // Unlike the other services, this one is constructed here from the component's eventStore
        // rather than taken ready-made.
        infoProvider = InfoService(component.eventStore)

        beOutService = component.beOutService()
        user = component.user

        telemetry = component.telemetry

        // Runs on component.timer's scope so init does not wait for it. It submits one
        // BootstrapCheck event, then after 13000 ms calls submitEvents with the current time.
        component.timer.launch {
            telemetry.submitEvent(
                TelemetryEvent(
                    TelemetryEvent.Type.BootstrapCheck,
                    Instant.now(),
                    mapOf(
                        "processTime" to ElapsedTimer.instance.elapsedSinceMark().toString(),
                        "initTime" to (ElapsedTimer.instance.elapsedSinceMark() - timerStart).toString(),
                    )
                )
            )
            delay(13000)
            telemetry.submitEvents(Instant.now())
        }

        Log.d(TAG, "ZalririxSdk initialised: " + toDebugString())
    }

    /**
     * Only RotatingAuthorizationStyle is handled; any other style changes nothing here. With the
     * empty initial value the state is only refreshed. Otherwise the initial token is stored
     * before the refresh, so the refresh sees it, and then the updates flow is collected.
     */
    private fun applyAuthorizationStyle(style: AuthorizationStyle) {
        if (style is RotatingAuthorizationStyle) {
            if (style.initialTokenAndHeaders == TokenAndHeaders.empty) {
                authStateManager.refreshAuthState()
            } else {
                updateAuthTokenAndHeaders(style.initialTokenAndHeaders)
                authStateManager.refreshAuthState()

                // The collector lives as long as component.timer's scope. Each call with a
                // non-empty rotating style replaces the previous one, and updateParameters calls
                // this again.
                authUpdatesJob?.cancel()
                authUpdatesJob = component.timer.launch {
                    style.updates.collect { tokenAndHeaders ->
                        updateAuthTokenAndHeaders(tokenAndHeaders)
                    }
                }
            }
        }
    }

    /**
     * Switches to Dispatchers.IO and throws IllegalStateException while a tracker is active,
     * before anything is logged out. Otherwise it logs out the session and clears the auth state,
     * then destroys the component holder and resets the factory, in that order.
     */
    override suspend fun tearDown() {
        withContext(Dispatchers.IO) {
            check(!journeyTracking.hasActiveTracker()) { "Current user should not have an active tracker, make sure it is closed before attempting to tearDown" }

            zalririxSdkComponent.authStateManager.getSession().logout()
            zalririxSdkComponent.authStateManager.clear()

            SdkComponentHolder.destroy()
            ZalririxSdkFactory.reset()
        }
    }

    /**
     * A null token skips the token branch, but the headers are still replaced, so a header-only
     * update keeps the previous token. Example: token "a" with headers {X=1} sets a
     * RotatingAuthorizationStyle wrapping them, passes the token with epoch millisecond 0, sets
     * customHeaders to {X=1}, pushes those headers to networkState and saves.
     */
    private fun updateAuthTokenAndHeaders(tokenAndHeaders: TokenAndHeaders) {
        tokenAndHeaders.token?.let {
            sdkParameters = sdkParameters.copy(
                authorizationStyle = RotatingAuthorizationStyle(
                    tokenAndHeaders
                )
            )
            component.zalririxServices.setToken(
                UserAuthorizationToken.create(it),
                Instant.ofEpochMilli(0L)
            )
        }
        // Headers are replaced, not merged, so an empty map clears every custom header.
        sdkParameters = sdkParameters.copy(customHeaders = tokenAndHeaders.headers)
        component.networkState.updateHeaders(tokenAndHeaders.headers)
        // Saved on every call, including each emission collected by authUpdatesJob.
        component.preferencesStorage.save(sdkParameters)
    }

    /**
     * Any state other than NotReadyState, or one with null reasons, resets the list to empty.
     * Otherwise the reasons set is cast unchecked to Set<NotReadyReason> and passed to
     * notReadyResolver.
     */
    private fun onTrackerStateChanged(state: JourneyState) {
        notReadyResolutions = (state as? JourneyState.NotReadyState)?.reasons?.let {
            @Suppress("UNCHECKED_CAST")
            component.notReadyResolver.notReadyResolutions(it as Set<NotReadyReason>)
        } ?: emptyList()
    }

    @Deprecated("Use ZalririxSdk.versionName")
    override val version: String
        get() = ZalririxSdk.versionName

    /**
     * Throws IllegalStateException while a tracker is active; otherwise it only performs the
     * user's local logout and leaves the auth state holder alone.
     */
    override fun logout() {
        check(!journeyTracking.hasActiveTracker()) { "Current user should not have an active tracker, make sure it is closed before attempting to logout" }
        user.localLogout()
    }

    /**
     * The same domain returns at once, even with an active tracker or user. A different domain
     * requires neither. sdkParameters is updated before updateParameters runs, so that method's
     * own domain check sees equal domains and is skipped.
     */
    override fun setDomainConfig(appDomain: AppDomain) {
        if (appDomain == sdkParameters.appDomain) {
            return
        } else {
            check(!journeyTracking.hasActiveTracker()) { "Reason: Active Tracker.There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig" }
            check(user.getAuthorizationToken() == null){"Reason: Active User.There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig"}
            sdkParameters = sdkParameters.copy(appDomain = appDomain)
            updateParameters(sdkParameters)
        }
    }

    /**
     * Unregisters the previous listener first, so component.location only holds the listener set
     * by the latest call.
     */
    override fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener) {
        this.positionResolvableExceptionListener?.let {
            component.location.removeResolvableExceptionListener(it)
        }

        if (positionResolvableExceptionListener != null) {
            this.positionResolvableExceptionListener = positionResolvableExceptionListener

            component.location.addResolvableExceptionListener(positionResolvableExceptionListener)
        }
    }

    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        return component.location.resolveStationLookup(enabled)
    }

    override val requestBuilder: ZalririxApiRequestBuilder
        get() = component.requestBuilder

    override fun notReadyResolutions(): List<NotReadyResolution> = notReadyResolutions

    /**
     * Reports only the number of custom headers and the style type, never header values or tokens.
     */
    override fun toDebugString(): String =
        "Version: ${ZalririxSdk.versionName}, " +
                "AppDomain:${sdkParameters.appDomain.value}, " +
                "AppName:${sdkParameters.appName.value}, " +
                "zalririxServerUrl:${sdkParameters.zalririxServerUrl}, " +
                "${sdkParameters.customHeaders.keys.size} customHeaders, " +
                "authorizationStyle:${sdkParameters.authorizationStyle.type}, " +
                "hashCode:${this.hashCode()}"


    /**
     * The same component as the private field; tearDown reaches the auth state manager through
     * this getter.
     */
    val zalririxSdkComponent get() = component
    /**
     * All validation runs before any state changes. A domain change needs no active tracker and no
     * user token. A different appName, server URL or style type throws IllegalArgumentException.
     * The parameters are then replaced, the style is applied again, and headers, preferences,
     * registry and request builder receive the result in that order.
     */
    fun updateParameters(newSdkParameters: ZalririxSdkParameters) {
        if (newSdkParameters.appDomain != sdkParameters.appDomain) {
            check(!journeyTracking.hasActiveTracker()) { "Reason: Active Tracker.There should not be an active tracker, make sure the tracker is closed before attempting to update appDomain" }
            check(user.getAuthorizationToken() == null){"Reason: Active User.There should not be active user, make sure user is logged out before attempting to update appDomain"}
        }

        if (newSdkParameters.appName != sdkParameters.appName) {
            throw IllegalArgumentException("Updating app name currently not supported")
        }

        if (newSdkParameters.zalririxServerUrl != sdkParameters.zalririxServerUrl) {
            throw IllegalArgumentException("Updating apiBaseUrl currently not supported")
        }

        if (newSdkParameters.authorizationStyle.type != sdkParameters.authorizationStyle.type) {
            throw IllegalArgumentException("Updating to a different authorizationStyle type currently not supported")
        }


        // Assigned before applyAuthorizationStyle, because that call may copy an initial token and
        // its headers into sdkParameters; reversing the order would let this line overwrite them.
        sdkParameters = newSdkParameters.copy(authorizationStyle = newSdkParameters.authorizationStyle)

        // For a rotating style with a non-empty initial value, this cancels the previous collector
        // and starts a new one for the new style's updates.
        applyAuthorizationStyle(newSdkParameters.authorizationStyle)

        // Reads sdkParameters rather than newSdkParameters, so headers from an initial token
        // applied just above take precedence over newSdkParameters.customHeaders.
        component.networkState.updateHeaders(sdkParameters.customHeaders)
        component.preferencesStorage.save(sdkParameters)
        component.registry.setParameters(sdkParameters)
        component.requestBuilder.updateSdkParameters(sdkParameters)
    }

    /**
     * Fire-and-forget on component.timer's scope; it returns before the event is submitted, and
     * any failure stays inside that coroutine.
     */
    fun insertTelemetry(event: TelemetryEvent) {
        component.timer.launch {
            telemetry.submitEvent(event)
        }
    }
}
