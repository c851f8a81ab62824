package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import kotlinx.serialization.decodeFromString
import okhttp3.Response
import java.nio.charset.Charset

internal class UnauthorizedResponseHandler(authorizationStyle: AuthorizationStyle, private val tokenStorage: AuthorizationTokenBroadcaster) {

    private val rotatingStyle = authorizationStyle is RotatingAuthorizationStyle

    fun handleUnauthorized(token: UserAuthorizationToken?, response: Response) {
        Log.d("UnauthorizedResponseHandler", "Not Authenticated")
        // Rotating styles always clear the stored token and tell its listeners. Otherwise this
        // happens only when a token was present and the body lacks the specific error code.
        if (rotatingStyle || (token != null && !isAuthError(response))) tokenStorage.clearToken(notifyListeners = true)
    }

    private fun isAuthError(response: Response): Boolean {
        try {
            response.body?.run {
                val bodySource = source()
                // Buffers the whole body and reads from a copy, so later readers of the response
                // still see it.
                bodySource.request(Long.MAX_VALUE)
                // read from a copy of the buffer so the body stays unconsumed
                val responseContent = bodySource.buffer.clone().readString(Charset.forName("UTF-8"))
                val errorResponse: ErrorResponse? = responseContent?.let {
                    json.decodeFromString<ErrorResponseImpl?>(it)
                }
                // A missing body, a parse failure or any other code all end in false.
                if (errorResponse?.code == 67207172) return true
            }
        } catch (e: Exception) {
            Log.d("UnauthorizedResponseHandler", "Exception while handling unauthorized response: ${e.localizedMessage}")
            e.printStackTrace()
        }
        return false
    }
}
