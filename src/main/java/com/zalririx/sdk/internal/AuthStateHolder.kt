/*
 * Works out whether the user is authorized from whether a token is present, and sends that state
 * to two listener queues. Each callback is launched on the main dispatcher in sdkScope. Calls to
 * store or clear run refreshAuthState, which notifies state listeners and then auth listeners. All
 * listeners share a map of the last state sent to each one, guarded by one lock. That map stops a
 * listener from getting the same kind of state twice unless the caller asks for missed states to
 * be reported.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

abstract class AuthStateHolder(
    private val unauthorizedContext: UnauthorizedContext,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : AuthorizationStore {
    private val authListeners = ConcurrentLinkedQueue<(AuthState) -> Unit>()
    private val stateListeners = ConcurrentLinkedQueue<(AuthState) -> Unit>()
    /**
     * Keyed by the lambda instance, so removal needs the same instance that was added. This plain
     * HashMap is only touched inside synchronized(lock).
     */
    private val lastNotifiedStates = HashMap<(AuthState) -> Unit, AuthState>()
    private val lock = Any()

    /**
     * getSession() is only called when a token exists, so it is never asked for a session while
     * unauthorized.
     */
    fun currentAuthState(): AuthState =
        if (getAuthorizationToken() != null) {
            AuthState.Authorized(getSession())
        } else {
            AuthState.Unauthorized(unauthorizedContext)
        }

    fun removeAuthListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            authListeners.remove(authListener)
            lastNotifiedStates.remove(authListener)
        }
    }

    /**
     * Adds a listener of account status changes (e.g. login, logout).
     * Emits the current state upon registration.
     */
    fun addAuthListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            authListeners.add(authListener)
            // A newly added listener has no entry in lastNotifiedStates, so it always receives the
            // current state here, even with reportMissedStateIfAny false.
            notifyListener(currentAuthState(), authListener, reportMissedStateIfAny = false)
        }
    }

    fun addAuthStateListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            stateListeners.add(authListener)
            notifyListener(currentAuthState(), authListener, reportMissedStateIfAny = false)
        }
    }

    /**
     * The token argument is not read; the new state comes from getAuthorizationToken().
     */
    override fun store(token: ZalririxAuthorizationToken) {
        refreshAuthState()
    }

    override fun clear() {
        refreshAuthState()
    }

    private fun notifyListener(
        state: AuthState,
        authListener: (AuthState) -> Unit,
        reportMissedStateIfAny: Boolean
    ) {
        when (state) {
            is AuthState.Authorized -> {
                // Only the kind of state is compared, so a second Authorized state with a
                // different session is skipped. Example: Unauthorized then Authorized is
                // delivered, but a repeated Authorized is dropped unless reportMissedStateIfAny is
                // true.
                if (!reportMissedStateIfAny && lastNotifiedStates[authListener] is AuthState.Authorized) {
                    return
                }
                // The callback runs later on the main dispatcher, outside the lock, so it can run
                // after this method and the caller have returned.
                sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                    authListener.invoke(state)
                }
            }

            else -> {
                if (!reportMissedStateIfAny && lastNotifiedStates[authListener] is AuthState.Unauthorized) {
                    return
                }
                sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                    authListener.invoke(state)
                }
            }
        }

        // The state is recorded even when a resend was forced, so the next normal call skips
        // against it.
        lastNotifiedStates[authListener] = state
    }

    abstract fun getAuthorizationToken(): ZalririxAuthorizationToken?

    abstract fun getSession(): Session

    /**
     * Passing true resends the current state to every auth listener, even if it matches the last
     * state sent.
     */
    fun notifyAuthStateExternal(reportMissedStateIfAny: Boolean = false) {
        synchronized(lock) {
            val state = currentAuthState()
            authListeners.forEach { authListener ->
                notifyListener(state, authListener, reportMissedStateIfAny)
            }
        }
    }

    private fun notifyAuthStateListeners() {
        synchronized(lock) {
            val state = currentAuthState()
            stateListeners.forEach { authListener ->
                notifyListener(state, authListener, reportMissedStateIfAny = false)
            }
        }
    }

    /**
     * State listeners are notified before auth listeners. Each pass takes the lock separately and
     * reads the token again.
     */
    fun refreshAuthState() {
        notifyAuthStateListeners()
        notifyAuthStateExternal()
    }
}
