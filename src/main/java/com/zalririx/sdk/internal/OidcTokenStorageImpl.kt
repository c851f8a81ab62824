/*
 * Stores an OpenID Connect token in a volatile in-memory cache backed by SharedPreferences under
 * five keys. setToken goes through saveAuthInfo, which caches, persists and then notifies
 * listeners. getToken serves the cache and, on a miss, loads from preferences and caches the
 * result. clearToken removes the stored keys, nulls the cache and notifies that the token was
 * cleared. Storage failures are caught and logged, never rethrown to callers.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class OidcTokenStorageImpl(private val sharedPreferencesProvider: PreferencesProvider2) :
    AuthorizationTokenBroadcaster() {
    companion object {
        private const val OIDC_TYPE = "com.zalririx.sdk.oidc.type"
        private const val OIDC_SCOPE = "com.zalririx.sdk.oidc.scope"
        private const val OIDC_EXPIRES_AT_EPOCH_MILLI = "com.zalririx.sdk.oidc.expiresAtEpochMilli"
        private const val OIDC_ACCESS = "com.zalririx.sdk.oidc.access"
        private const val OIDC_REFRESH = "com.zalririx.sdk.oidc.refresh"
    }

    @Volatile
    private var cachedToken: OpenIdConnectAccessToken? = null

    override fun setToken(authScheme: ZalririxAuthorizationToken, expiresAt: Instant) {
        // Any token type other than OpenIdConnectAccessToken makes this cast throw; the expiresAt
        // argument is ignored in favour of the token's own expiry.
        saveAuthInfo(authScheme as OpenIdConnectAccessToken, expiresAt)
    }

    fun persistToken(token: OpenIdConnectAccessToken) {
        val edit: SharedPreferences.Editor = sharedPreferencesProvider.preferences().edit()
        edit.putString(OIDC_ACCESS, token.accessToken)
        edit.putString(OIDC_REFRESH, token.refreshToken)
        edit.putString(OIDC_SCOPE, token.scope)
        edit.putString(OIDC_TYPE, token.type)
        edit.putLong(OIDC_EXPIRES_AT_EPOCH_MILLI, token.expiresAt.toEpochMilli())
        // apply writes to disk asynchronously, while later reads from the same preferences object
        // already see the new values.
        edit.apply()
        Log.d("OIDCTokenStorageImpl", "token persisted to shared preferences")
    }

    fun saveAuthInfo(
        auth: OpenIdConnectAccessToken,
        @Suppress("UNUSED_PARAMETER") expiresAt: Instant,
    ) {
        Log.d("OIDCTokenStorageImpl", "saveAuthInfo expiresAt=${auth.expiresAt.toEpochMilli()}")
        // The cache is set before persisting, so if persistToken throws the token is still served
        // from memory for this process, but listeners are not notified.
        cachedToken = auth
        try {
            persistToken(auth)
            notifyListeners(auth)
        } catch (t: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error saving auth info: ${t.message}", t)
        }
    }

    override fun clearToken(notifyListeners: Boolean) {
        try {
            // Storage and cache are cleared whatever the flag. Listeners hear about it either way.
            removePersistedToken()
        } catch (t: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error removing stored token from storage: ${t.message}", t)
        }
        cachedToken = null
        notifyTokenCleared()
    }

    fun removePersistedToken() {
        val edit = sharedPreferencesProvider.preferences().edit()
        edit.remove(OIDC_ACCESS)
        edit.remove(OIDC_REFRESH)
        edit.remove(OIDC_SCOPE)
        edit.remove(OIDC_TYPE)
        edit.remove(OIDC_EXPIRES_AT_EPOCH_MILLI)
        edit.apply()
    }

    fun loadPersistedToken(): OpenIdConnectAccessToken? {
        val preferences = sharedPreferencesProvider.preferences()
        // The access key alone decides presence; if any other string key is missing the !! throws,
        // which getToken catches, logs and turns into null. A missing expiry reads as epoch zero.
        return if (!preferences.contains(OIDC_ACCESS)) {
            null
        } else {
            OpenIdConnectAccessToken(
                preferences.getString(OIDC_ACCESS, null)!!,
                Instant.ofEpochMilli(preferences.getLong(OIDC_EXPIRES_AT_EPOCH_MILLI, 0)),
                preferences.getString(OIDC_REFRESH, null)!!,
                preferences.getString(OIDC_SCOPE, null)!!,
                preferences.getString(OIDC_TYPE, null)!!
            )
        }
    }

    override fun getToken(): OpenIdConnectAccessToken? {

        cachedToken?.let {
            Log.d("OIDCTokenStorageImpl", "loadToken from memory")
            return it
        }

        Log.d("OIDCTokenStorageImpl", "loadToken from shared preferences")
        var loadToken: OpenIdConnectAccessToken? = null
        try {
            loadToken = loadPersistedToken()
            // A null result is cached as null, so the next call reads preferences again.
            cachedToken = loadToken
        } catch (t: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error loading token: ${t.message}", t)
        }
        return loadToken
    }

}
