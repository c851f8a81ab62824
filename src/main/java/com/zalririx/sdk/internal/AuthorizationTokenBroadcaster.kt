/*
 * Base class for holders of the authorization token. Subclasses implement storage and call the
 * protected notify methods to push each new or cleared token to every registered
 * AuthorizationStore. Listeners sit in a synchronized list, and each notification iterates a
 * snapshot, so a store added during a notification is only reached by the next one. Listeners
 * cannot be removed.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import java.util.Collections

abstract class AuthorizationTokenBroadcaster {
    private val tokenListeners = Collections.synchronizedList(mutableListOf<AuthorizationStore>())

    abstract fun setToken(token: ZalririxAuthorizationToken, instant: Instant)

    abstract fun clearToken(notifyListeners: Boolean)

    abstract fun getToken(): ZalririxAuthorizationToken?

    private fun snapshotListeners(): List<AuthorizationStore> =
        synchronized(tokenListeners) { Collections.synchronizedList(ArrayList(tokenListeners)) }

    /**
     * Updates the listeners with the token passed.
     */
    protected fun notifyListeners(token: ZalririxAuthorizationToken) {
        snapshotListeners().forEach { it.store(token) }
    }

    /**
     * Clear the token from the listeners.
     */
    protected fun notifyTokenCleared() {
        snapshotListeners().forEach { it.clear() }
    }

    fun addTokenListener(tokenListener: AuthorizationStore) {
        synchronized(tokenListeners) {
            tokenListeners.add(tokenListener)
        }
    }
}
