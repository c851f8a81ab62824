/*
 * Persists the user's authorization token and its expiry in shared preferences, and tells the
 * broadcaster's listeners when a token is saved or cleared. Storage failures are logged and
 * swallowed, so callers see null or no change instead of an exception.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken

class SharedPrefsTokenStorage(
	private val sharedPreferencesProvider: PreferencesProvider2
) : AuthorizationTokenBroadcaster() {

    /**
     * Requires a UserAuthorizationToken; any other token type fails this cast before the try block
     * in saveToken is reached.
     */
    override fun setToken(token: ZalririxAuthorizationToken, expiresAt: Instant) {
        saveToken(token as UserAuthorizationToken, expiresAt)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     * Listeners are notified only after the edit calls succeed, so an exception anywhere in the
     * block skips the notification.
     */
    fun saveToken(token: UserAuthorizationToken, expiresAt: Instant) {
        try {
            val e = sharedPreferencesProvider.preferences().edit()
            e.putString(SHARED_PREFS_TOKEN_KEY, token.value())
            e.putLong(SHARED_PREFS_TOKEN_EXPIRE_KEY_V1_5, expiresAt.toEpochMilli())
            e.apply()
            notifyListeners(token)
            Log.d(TAG, "Saved Auth Info!")
        } catch (e: Throwable) {
            Log.e(TAG, "Error saving auth info: ${e.message}", e)
        }
    }

    override fun clearToken(notifyListeners: Boolean) {
        try {
            val e = sharedPreferencesProvider.preferences().edit()
            e.remove(SHARED_PREFS_TOKEN_KEY)
            e.remove(SHARED_PREFS_TOKEN_EXPIRE_KEY_V1_5)
            e.apply()
        } catch (e: Exception) {
            Log.e(TAG, "Error removing stored token from storage: ${e.message}", e)
        }
        // This runs even when the removal failed, and only when notifyListeners is true.
        if (notifyListeners) notifyTokenCleared()
    }

    /**
     * Returns null both when no token is stored and when reading or creating it throws; the stored
     * expiry is not read here.
     */
    override fun getToken(): UserAuthorizationToken? {
        return try {
            val tokenEnc = sharedPreferencesProvider.preferences().getString(SHARED_PREFS_TOKEN_KEY, null)
            if (tokenEnc != null) {
                UserAuthorizationToken.create(tokenEnc)
            } else {
                null
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Error Loading Token: ${e.message}", e)
            null
        }
    }

    companion object Companion {
        private const val TAG = "TokenStorageImpl"
		private const val SHARED_PREFS_TOKEN_KEY = "com.zalririx.sdk.auth-token-enc"
        private const val SHARED_PREFS_TOKEN_EXPIRE_KEY_V1_5 = "zalririx-sdk-token_expire"
    }
}
