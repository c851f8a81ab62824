/*
 * Builds an OkHttp request for a URL, adding the stored access token as the Authorization header
 * only when one exists.
 */
package app.config

import okhttp3.Headers
import okhttp3.Request
import prefs.SharedPrefs

class AuthenticatedRequestFactory(private val sharedPref: SharedPrefs) {
    fun createRequest(url: String): Request {
        val headersBuilder = Headers.Builder()
        val token = sharedPref.userTokens?.accessToken
        if (token != null) {
            // The token goes in exactly as stored, with no scheme prefix added.
            headersBuilder.add("Authorization", token)
        }
        return Request.Builder().url(url).headers(headersBuilder.build()).build()
    }
}
