/*
 * Attaches the stored access token to each request and, when the response maps to a session error
 * that needs renewal, refreshes the tokens and retries once. intercept runs the whole flow inside
 * runBlocking so it can use a coroutine Mutex and emit to shared flows, and requiresRefresh
 * decides from the status code plus, for ACCESS_DENIED, the parsed error body. Refreshing is
 * serialized and rechecks the stored expiry, so a thread that waited behind another refresh skips
 * its own when the expiry is already in the future.
 */
package app.interceptor

import dagger.hilt.android.EntryPointAccessors
import prefs.SharedPrefs
import cart.CartItemCountHolder
import logging.AppLogger
import android.content.Context
import at.talrerix.ts.data.models.error.ErrorResponse
import at.talrerix.ts.data.models.error.SessionErrorCode
import app.config.GsonProvider
import datetime.DateFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import session.SessionHandler

class RefreshInterceptor constructor(
    val context: Context,
    val sharedPref: SharedPrefs
): Interceptor {

    /**
     * Used with EntryPointAccessors to obtain the SessionHandler from the application component.
     */
    interface SessionHandlerProvider {
        fun sessionHandler(): SessionHandler
    }

    // Only one thread should be able to renew tokens at a time.
    private val mutex = Mutex()

    /**
     * Reassigned at the start of every intercept call, so it is only valid after that assignment.
     */
    lateinit var sessionHandler: SessionHandler

    /**
     * Returns null for a null body or for one Gson cannot parse, for example JSON cut off by the
     * 2048-byte peek.
     */
    private fun parseErrorResponse(response: String?): ErrorResponse? {
        response ?: return null
        return try {
            GsonProvider.gson.fromJson(response, ErrorResponse::class.java)
        }
        catch (e: Exception) {
            AppLogger.d(e)
            null
        }
    }

    private fun requiresRefresh(errorCode: SessionErrorCode?, errorResponse: ErrorResponse?): Boolean {
        return when {
            errorCode in listOf(SessionErrorCode.AUTHENTICATION_FAILED, SessionErrorCode.SESSION_TIMEOUT) -> true
            // A null errorResponse also refreshes, because a null resolvedCode is not equal to
            // 3019, so only a parsed body carrying exactly that code suppresses the refresh.
            errorCode == SessionErrorCode.ACCESS_DENIED && errorResponse?.resolvedCode != 3019 -> true
            else -> false
        }
    }

    /**
     * Always starts from the original request's builder, so replacing the header leaves exactly
     * one AccessToken; a missing or blank token leaves the request untouched.
     */
    private fun addAccessToken(builder: Request.Builder): Request.Builder {
        sharedPref.getUserTokens()?.accessToken?.let {
            if (it.isBlank()) return@let
            builder.removeHeader("AccessToken")
            builder.addHeader("AccessToken", it)
        }
        return builder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            // the session handler is resolved through the entry point on every call
            sessionHandler = EntryPointAccessors
                .fromApplication(context, SessionHandlerProvider::class.java)
                .sessionHandler()

            val originalRequest = chain.request()

            // The first attempt always carries the current stored token, whether or not a refresh
            // follows.
            var request = addAccessToken(originalRequest.newBuilder()).build()
            var response = chain.proceed(request)

            val errorCode = SessionErrorCode.fromCode(response.code)
            val errorResponse = when (errorCode) {
                // peekBody reads at most 2048 bytes without consuming the body, so the returned
                // response still delivers its full content to the caller.
                SessionErrorCode.ACCESS_DENIED -> parseErrorResponse(response.peekBody(2048).string())
                else -> null
            }

            // Responses from the token endpoint are returned unchanged and never start a refresh.
            if (
                !requiresRefresh(errorCode, errorResponse) ||
                originalRequest.url.toString().contains("auth/realms/customer/protocol/openid-connect/token")
            ) {
                return@runBlocking response
            }

            // Only one thread allowed to refresh the tokens.
            mutex.withLock {
                // Close the response body to release the connection before proceeding
                response.close()
                // Stays false when another thread already renewed the tokens: the stored expiry is
                // then in the future, the refresh is skipped and only the retry below runs.
                var tokensRefreshed = false
                // recheck if the tokens are still outdated or if another thread has already updated them
                if (DateFormatter.currentTime() > sharedPref.getTokenExpiry()) {
                    // A failed refresh still falls through to the retry, which then uses whatever
                    // token is stored.
                    tokensRefreshed = sessionHandler.refreshToken()
                    // when receiving a timeout, the token should be renewed and the user data initialized with the renewed token
                    if (errorCode == SessionErrorCode.SESSION_TIMEOUT) {
                        if (tokensRefreshed) {
                            sessionHandler.loadUserData()
                        }
                        // Emitted on every timeout that reaches this branch, even when the refresh
                        // failed.
                        CartItemCountHolder.sessionTimeoutFlow.emit(true)
                    }
                }
                request = addAccessToken(originalRequest.newBuilder()).build()
                // Retried exactly once; this response is returned as is, even if it fails again.
                response = chain.proceed(request)
                if (tokensRefreshed) {
                    // Emitted only after a successful refresh, once the retried response has
                    // arrived.
                    CartItemCountHolder.tokenRefreshFlow.emit(true)
                }
            }
            return@runBlocking response
        }
    }
}
