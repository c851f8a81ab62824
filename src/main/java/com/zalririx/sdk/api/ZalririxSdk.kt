package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain

/**
 * API entrypoint to access the SDK.
 */
interface ZalririxSdk {

    val requestBuilder: ZalririxApiRequestBuilder

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun tearDown()

    /**
     * Lets the domain change after construction; the builder only sets the initial one.
     */
    fun setDomainConfig(appDomain: AppDomain)

    @Deprecated("Use ZalririxSdk.versionName")
    val version: String

    /**
     * Gets the device ID
     */
    val deviceId: String

    val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport

    /**
     * Provider for the historical data (i. e. fetching user's traveling history).
     */
    fun historyProvider(): HistoricalDataProvider

    /**
     * Journey tracking handler
     */
    fun journeyTracking(): JourneyTracking

    /**
     * Register a listener to get update events for the authentication state
     */
    fun registerAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Unregister a listener for authentication events.
     */
    fun unregisterAuthListener(authListener: (AuthState) -> Unit)

    /** Information provider */
    fun infoProvider(): Info

    /** Get the current authentication state */
    fun getCurrentAuthState(): AuthState

    val companionManager: CompanionManager

    val customerCareProvider: CustomerCareProvider

    /**
     * Logout the current user.
     */
    fun logout()

    fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener)

    /**
     * Returns a list of reasons which prevent the SDK from tracking.
     */
    fun notReadyResolutions(): List<NotReadyResolution>

    fun beOutService(): BeOutService

    fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError?

    /**
     * Providing access to Transit Data
     */
    fun transitDataProvider(): TransitDataProvider

    /**
     * String-based debug parameters.
     */
    fun toDebugString(): String

    companion object {
        /**
         * Delegates to ZalririxSdkFactory, the same factory the builder's build() uses through
         * getOrCreate.
         */
        @JvmStatic
        val instance: ZalririxSdk?
            get() = ZalririxSdkFactory.instance

        /**
         * Hard-coded string that versionName embeds, e.g. "TransitSDK/33.0.1".
         */
        @JvmStatic
        val versionNumber: String
            get() = "33.0.1"

        @JvmStatic
        val versionName: String
            get() = "TransitSDK/$versionNumber"
    }
}
