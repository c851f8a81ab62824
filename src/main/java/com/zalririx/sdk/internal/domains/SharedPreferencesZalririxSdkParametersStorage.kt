/*
 * Turns SDK parameters into SharedPreferences entries and back. Plain fields go in as strings and
 * a boolean, while custom headers and the authorization style go in as JSON through the shared
 * json instance. Load and save share the key constants in the companion object, so both must stay
 * in step. If any step of loading throws, every stored entry is erased before the exception is
 * rethrown.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.AuthorizationStyleSerializer
import com.zalririx.sdk.internal.json

import kotlinx.serialization.builtins.nullable

/**
 * Stores ZalririxSdkParameters as separate SharedPreferences keys; on load, each missing key falls
 * back to a default.
 */
internal class SharedPreferencesZalririxSdkParametersStorage(
    private val sharedPreferences: SharedPreferences
) : ZalririxSdkParametersStorage {

    private fun prepare() {
        // NOP
    }

    private fun readApiUrl(): String {
        return sharedPreferences.getString(ZALRIRIX_SDK_API_URL, null) ?: "https://api.transit.example/"
    }

    override fun load(): ZalririxSdkParameters {
        try {
            prepare()
            val apiUrl = readApiUrl()
            // A null from getString becomes an empty string through orEmpty, so AppDomain.of and
            // AppName.of always receive a non-null value.
            val appDomain =
                AppDomain.of(sharedPreferences.getString(ZALRIRIX_APP_DOMAIN, "").orEmpty())
            val appName = AppName.of(sharedPreferences.getString(ZALRIRIX_APP_NAME, "").orEmpty())
            // The nullable serializer accepts a stored JSON null, and both that and an absent key
            // end in a default CustomHeaders().
            val customHeaders = sharedPreferences
                .getString(ZALRIRIX_SDK_CUSTOM_HEADERS, null)?.let {
                    json.decodeFromString(CustomHeaders.serializer().nullable, it)
                }
                ?: CustomHeaders()
            // With no stored style, loading falls back to PlainAuthorizationStyle.
            val authorizationStyle: AuthorizationStyle = sharedPreferences.getString(
                ZALRIRIX_SDK_AUTHENTICATION_STYLE, null
            )?.let {
                json.decodeFromString(AuthorizationStyleSerializer, it)
            } ?: PlainAuthorizationStyle()
            // The flag reads as true unless a false was saved.
            val quickStartStationLookup =
                sharedPreferences.getBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, true)
            return ZalririxSdkParameters(
                appDomain,
                appName,
                apiUrl,
                customHeaders.customHeaders,
                authorizationStyle,
                quickStartStationLookup
            )
        } catch (e: Exception) {
            // commit writes synchronously, so the wipe lands before the rethrow and the next load
            // starts from defaults instead of failing again on the same bad value.
            sharedPreferences.edit().clear().commit()
            throw e
        }
    }

    override fun save(parameters: ZalririxSdkParameters) {
        prepare()

        val editor = sharedPreferences.edit()
        editor.putString(ZALRIRIX_APP_NAME, parameters.appName.value)
        editor.putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
        editor.putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)
        editor.putString(
            ZALRIRIX_SDK_CUSTOM_HEADERS,
            json.encodeToString(
                CustomHeaders.serializer(),
                CustomHeaders(parameters.authorizationStyle.let {
                    // For a rotating style, the stored headers come from its initial token and
                    // headers rather than from parameters.customHeaders, so a later load returns
                    // those headers as customHeaders.
                    return@let if (it is RotatingAuthorizationStyle) {
                        it.initialTokenAndHeaders.headers
                    } else parameters.customHeaders
                })
            )
        )
        editor.putString(
            ZALRIRIX_SDK_AUTHENTICATION_STYLE,
            json.encodeToString(
                AuthorizationStyleSerializer,
                parameters.authorizationStyle
            )
        )
        editor.putBoolean(
            ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP,
            parameters.quickStartStationLookup
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // save does not block.
        editor.apply()
    }

    /**
     * Changing a key string orphans values already stored under the old key; note that
     * ZALRIRIX_APP_NAME maps to ZALRIRIX_SDK_APP_NAME.
     */
    companion object {
        const val ZALRIRIX_SDK_API_URL = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_APP_NAME = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_APP_DOMAIN = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }
}
