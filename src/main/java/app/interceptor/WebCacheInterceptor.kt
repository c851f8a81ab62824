/*
 * Copies the bodies of successful responses from two fixed endpoints into WebResponseCache and
 * hands the caller an equivalent response.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import cache.WebResponseCache

class WebCacheInterceptor
constructor(
    private val webResponseCache: WebResponseCache
): Interceptor {

    private fun resolveEndpoint(path: String): CachedEndpoint? {
        return when {
            // Exact match on the encoded path: query strings don't matter, but a trailing slash
            // means no caching.
            path == "/api/domain/v2" -> CachedEndpoint.DOMAIN
            path == "/api/domain/v1/initUserData" -> CachedEndpoint.USER_DATA
            else -> null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (!response.isSuccessful) return response

        val endpoint = resolveEndpoint(request.url.encodedPath) ?: return response
        val body = response.body ?: return response

        val bytes = body.byteStream().readBytes()
        webResponseCache.save(endpoint, bytes)

        // readBytes consumed the original stream, so the caller gets a new body built from the
        // same bytes.
        return response.newBuilder()
            .body(bytes.toResponseBody(body.contentType()))
            .build()
    }
}
