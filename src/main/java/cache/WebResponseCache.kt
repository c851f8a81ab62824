package cache

import android.content.Context
import app.interceptor.CachedEndpoint
import java.io.File

/**
 * The last successful response body of each [CachedEndpoint], kept as a file in the app's cache
 * directory so the web view can be handed it without a network call.
 */
class WebResponseCache(context: Context) {

    private val directory = File(context.cacheDir, "web_responses")

    private fun fileOf(endpoint: CachedEndpoint) = File(directory, endpoint.name)

    @Synchronized
    fun save(endpoint: CachedEndpoint, body: ByteArray) {
        directory.mkdirs()
        fileOf(endpoint).writeBytes(body)
    }

    /** The stored body as text, null if none is stored. */
    @Synchronized
    fun getCachedResponse(endpoint: CachedEndpoint): String? =
        fileOf(endpoint).takeIf { it.exists() }?.readText()

    @Synchronized
    fun clear() {
        directory.deleteRecursively()
    }
}
