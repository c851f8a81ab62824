/*
 * Stores one feature collection per community as a JSON file in the app cache directory and reads
 * it back. saveFeatures overwrites the whole file. lastUpdated uses that file's modification time.
 * loadFeatures turns any read or parse failure into null, so callers cannot tell a missing extent
 * from a corrupt one.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

internal class CommunityExtentStore(private val context: Context) : FeatureCollectionStore {
    private val tag = CommunityExtentStore::class.java.simpleName

    override fun lastUpdated(communityId: CommunityId): Instant? {
        val file = getExtentFile(communityId)
        // The timestamp is whenever the file was last written, so it advances on every save; null
        // means nothing was ever saved or the file was removed.
        return if (file.exists()) Instant.ofEpochMilli(file.lastModified()) else null
    }

    override fun saveFeatures(
        communityId: CommunityId,
        area: FeatureCollection
    ) {
        try {
            BufferedOutputStream(FileOutputStream(getExtentFile(communityId)), 8192).use { fos ->
                json.encodeToStream(area, fos)
            }
        } catch (e: IOException) {
            Log.e(tag, "persistExtentForCommunityId", e)
            // Deleting after a failed write leaves no truncated JSON behind, so a later load
            // returns null and lastUpdated also returns null.
            getExtentFile(communityId).delete()
        }
    }

    /**
     * The name is the community id value plus "-extent"; because it lives in cacheDir, the system
     * may delete it at any time.
     */
    private fun getExtentFile(id: CommunityId): File =
        File(context.cacheDir, id.value() + "-extent")

    override fun loadFeatures(communityId: CommunityId): FeatureCollection? {
        return try {
            BufferedInputStream(FileInputStream(getExtentFile(communityId)), 8192).use {
                json.decodeFromStream<FeatureCollection?>(it)
            }
        } catch (e: Exception) {
            Log.e(tag, "getCommunityExtentByCommunityId", e)
            return null
        }
    }
}
