/*
 * OkHttp interceptor that attaches the loader's current token as the Authorization header and
 * sends the request. When the server answers 401 or 403, it forces a token refresh. The response
 * is returned to the caller unchanged either way.
 */
package com.zalririx.sdk.internal

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class OidcAuthInterceptor(private val tokenLoader: TokenLoader) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder()
        val requestBuilder = chain.request().newBuilder()
        // When no token is available, the request is still sent without the header, and only an
        // error is logged.
        val openIdToken = tokenLoader.getValidToken()
        openIdToken?.let {
            Log.d("OIDCAuthInterceptor", "intercept will set token=${it.hashCode()}")
            if (requestBuilder.header("Authorization", it.value()) == null) {
                Log.e("OIDCAuthInterceptor", "No valid token returned")
            }
        } ?: Log.e("OIDCAuthInterceptor", "No valid token returned")

        val response = chain.proceed(requestBuilder.build())
        refreshOnAuthFailure(response)
        return response
    }

    private fun refreshOnAuthFailure(response: Response) {
        if (response.isSuccessful) {
            // no need to do anything
        } else if (response.code == HttpURLConnection.HTTP_FORBIDDEN
            || response.code == HttpURLConnection.HTTP_UNAUTHORIZED
        ) {
            Log.w("OIDCAuthInterceptor", "Unauthenticated request (${response.code}), will force a refresh")
            // The refresh serves later requests, and this request is not retried.
            tokenLoader.forceRefreshNow()
        }
    }
}
