package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.PreferencesProvider2
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.CustomHeaders
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * This builder can be used to configure the SDK. The following parameters can be set:
 * * Context [context]
 * * Name of your app [appName]
 * * api base url [apiBaseUrl]
 * * api authorization style [authorizationStyle]
 * * setup whether to enable the quick start lookup or not [quickStartStationLookup]
 */
data class ZalririxSdkBuilder internal constructor(
    private var context: Context? = null,
    private var appDomain: AppDomain? = null,
    private var appName: AppName? = null,
    private var apiBaseUrl: ApiBaseUrl? = null,
    private var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    private var customHeaders: CustomHeaders? = null,
    private val sharedPreferencesProvider: PreferencesProvider2,
    private var quickStartStationLookup: Boolean = true,
) {

    fun appDomain(appDomain: AppDomain) {
        this.appDomain = appDomain
    }

    fun context(context: Context) {
        this.context = context
    }

    fun appName(appName: AppName) {
        this.appName = appName
    }

    fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl
    }

    fun authorizationStyle(authorizationStyle: AuthorizationStyle) {
        this.authorizationStyle = authorizationStyle
    }

    /**
     * Sets whether Quick Start station lookup should be enabled or disabled.
     */
    fun quickStartStationLookup(quickStartStationLookup: Boolean) {
        this.quickStartStationLookup = quickStartStationLookup
    }

    /**
     * Each call reads the current field values, so setters called between builds take effect.
     */
    fun build(): ZalririxSdk {
        // App domain and app name have no default. A missing one makes checkNotNull throw
        // IllegalStateException with this message.
        val appDomain = checkNotNull(this.appDomain) { "Missing App Domain" }
        val appName = checkNotNull(this.appName) { "Missing App Name" }

        // Optional values fall back. A missing ApiBaseUrl becomes DEFAULT_BASE_URL, and missing
        // custom headers become an empty map.
        val zalririxSdkParams = ZalririxSdkParameters(
            appDomain = appDomain,
            appName = appName,
            zalririxServerUrl = apiBaseUrl?.url?.toString() ?: DEFAULT_BASE_URL,
            customHeaders = customHeaders?.customHeaders?.toMap() ?: mapOf(),
            authorizationStyle = authorizationStyle,
            quickStartStationLookup = quickStartStationLookup
        )
        // The context is checked only after the parameters are assembled. getOrCreate may return
        // an SDK that already exists.
        return ZalririxSdkFactory.getOrCreate(checkNotNull(context) { "Missing context" }, zalririxSdkParams)
    }

    companion object {
        /** Default base api url. */
        const val DEFAULT_BASE_URL = "https://api.transit-sdk.example/"
    }
}
