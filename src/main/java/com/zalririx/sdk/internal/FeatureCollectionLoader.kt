/*
 * Reads a JSON asset as UTF-8 text and decodes it into a FeatureCollection, returning null instead
 * of throwing when the path is null or any step fails.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.FeatureCollection
import kotlinx.serialization.decodeFromString
import okio.buffer
import okio.source
import java.nio.charset.Charset

/** Loads a [FeatureCollection] from a JSON file in the app's assets. */
internal class FeatureCollectionLoader(private val context: Context) {

    fun loadFeatureCollection(regionsLocation: String?): FeatureCollection? {
        return if (regionsLocation == null) {
            null
        } else try {
            // use closes the stream even when reading or decoding throws; any such exception is
            // printed and turned into null.
            context.assets.open(regionsLocation).use { inputStream ->
                inputStream.source().buffer().readByteString().string(Charset.forName("utf-8"))
                    ?.let { json.decodeFromString<FeatureCollection?>(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
