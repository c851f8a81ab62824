package app.interceptor

import prefs.SharedPrefs
import logging.AppLogger
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.URI

class HostRedirectInterceptor
constructor(
        private val sharedPref: SharedPrefs
): Interceptor {

    // Only host and scheme are replaced; path and query stay as requested.
    private fun rewriteUrl(request: Request, newUrl: URI): HttpUrl {
        return request.url.newBuilder().let { builder ->
            builder.host(newUrl.host)
            builder.scheme(newUrl.scheme)
            builder.build()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Base URL is read on every call, so a changed server config applies without rebuilding
        // the client.
        val baseUrl = URI.create(sharedPref.serverConfig.baseUrl)

        // if request host does not match the base url, rewrite the host and scheme
        if (request.url.host != baseUrl.host) {
            // The catch covers only building the rewritten request; if that fails, the request
            // falls through and is sent to the original host.
            val rewritten = try {
                request.newBuilder()
                        .url(rewriteUrl(request, baseUrl))
                        .build()
            }
            catch (e: Exception) {
                // if rewriting fails, just proceed with the original request
                AppLogger.d(e)
                null
            }
            if (rewritten != null) {
                return chain.proceed(rewritten)
            }
        }

        return chain.proceed(request)
    }
}
