/*
 * Reacts to authentication changes by first recording the new state on the tracking controller and
 * then driving the components that depend on it. A sign-in refreshes compatibility and resumes
 * tracking, while a sign-out clears loaded tracker data and returns the journey to idle. Because
 * the class is a function type, an instance can be passed wherever an (AuthState) -> Unit callback
 * is expected, and invoke simply forwards to onAuthState.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded

internal class AuthStateListener(
    private val journeyContext: TrackingController,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityService
) : (AuthState) -> Unit {
    private val tracker: TrackerController = journeyContext.tracker
    override fun invoke(authState: AuthState) = onAuthState(authState)

    fun onAuthState(authState: AuthState) {
        when (authState) {
            is AuthState.Authorized -> {
                Log.d(
                    TAG,
                    "onAuthenticated() with token hash=${authState.session.user.getAuthorizationToken()?.value()?.hashCode() ?: 0}"
                )
                journeyContext.authState = authState
                compatibilityChecker.refresh()
                tracker.resume()
            }

            is AuthState.Unauthorized -> {
                Log.d(TAG, "onUnauthenticated()")
                journeyContext.authState = authState

                tracker.setTrackerData(TrackerDataNotLoaded)
                journeyStateManager.setStateToIdle()
            }
        }
    }

    companion object {
        private const val TAG = "AuthListenerImpl"
    }
}
