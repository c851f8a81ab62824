/*
 * Checks WebCacheInterceptor by placing it in front of an interceptor that fabricates every
 * response, so no network is used. After one GET to the domain endpoint and one to another path,
 * the test expects WebResponseCache to hold the domain body under CachedEndpoint.DOMAIN, nothing
 * under USER_DATA, and nothing once clear() has run.
 */
package app.interceptor

import androidx.test.core.app.ApplicationProvider
import cache.WebResponseCache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebCacheInterceptorTest {

    private val cache = WebResponseCache(ApplicationProvider.getApplicationContext())

    // Answers every request itself: the path as body, 500 for paths ending in "fail".
    private val client = OkHttpClient.Builder()
        .addInterceptor(WebCacheInterceptor(cache))
        .addInterceptor(Interceptor { chain ->
            val path = chain.request().url.encodedPath
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (path.endsWith("fail")) 500 else 200).message("")
                .body("{\"path\":\"$path\"}".toResponseBody()).build()
        })
        .build()

    /**
     * Returns the body text; body!! relies on every fabricated response carrying a body.
     */
    private fun get(path: String) =
        client.newCall(Request.Builder().url("http://localhost$path").build()).execute().body!!.string()

    @Test
    fun `successful domain responses are kept for the web view until the cache is cleared`() {
        assertEquals("{\"path\":\"/api/domain/v2\"}", get("/api/domain/v2"))
        get("/api/other")

        assertEquals("{\"path\":\"/api/domain/v2\"}", cache.getCachedResponse(CachedEndpoint.DOMAIN))
        // No user-data path was requested, so that entry stays null even though the request to
        // /api/other succeeded.
        assertNull(cache.getCachedResponse(CachedEndpoint.USER_DATA))

        cache.clear()
        assertNull(cache.getCachedResponse(CachedEndpoint.DOMAIN))
    }
}
