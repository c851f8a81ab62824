/*
 * Serves a community's Area from three tiers: the in-memory cachedArea, the features stored
 * through communityExtentPort, and downloads through trackingParametersAdapter. fetchCommunity
 * returns the memory copy when one is set. Otherwise loadArea compares the stored timestamp with
 * the remote one and either reuses storage or downloads. Each successful storage read or download
 * replaces cachedArea, which is never cleared here, so later calls return it without any I/O.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection

internal class CommunityExtentCache(
    private val trackingParametersAdapter: CommunityDataSource,
    private val communityExtentPort: FeatureCollectionStore,
) : CommunityTrackingApi {
    /**
     * Shared by all calls and not keyed by community, so once set it is returned for any
     * communityId passed to fetchCommunity or storeCommunity.
     */
    private var cachedArea: Area? = null

    /**
     * Returns null when nothing is stored for the id; otherwise builds the area from the stored
     * features and records it in cachedArea.
     */
    private fun getCachedArea(communityId: CommunityId): Area? {
        Log.d(TAG, "getCachedArea")

        return communityExtentPort.loadFeatures(communityId)?.let { featureCollection ->
            Area.fromFeatures(featureCollection = featureCollection).also {
                cachedArea = it
            }
        }
    }

    private suspend fun loadArea(communityId: CommunityId): Area? {
        Log.d(TAG, "getRemoteArea")
        // A null timestamp means nothing is stored, so the freshness check is skipped and the area
        // is downloaded straight away.
        val localLastUpdate = communityExtentPort.lastUpdated(communityId)
        if (localLastUpdate != null) {
            // saveData yields the remote last-update instant here; on failure the epoch start is
            // used, so any stored timestamp at or after it wins and storage is tried first.
            val remoteLastUpdated = when (val resultRemote = trackingParametersAdapter.saveData(communityId)) {
                is arrow.core.Either.Right -> resultRemote.value
                is arrow.core.Either.Left -> Instant.ofEpochMilli(0)
            }
            // The stored area is reused while it is at least as recent as the remote one
            if (localLastUpdate >= remoteLastUpdated) {
                // Memory first, then storage, which also fills cachedArea. When no usable features
                // are stored, the area is downloaded below.
                (cachedArea ?: getCachedArea(communityId))?.let { return it }
            }
        }

        return when (val resultLoad = trackingParametersAdapter.loadData(communityId)) {
            is arrow.core.Either.Right -> cacheArea(communityId, resultLoad.value)
            is arrow.core.Either.Left -> {
                // A failed download falls back to stored features, even when the check above
                // judged them older than the remote ones.
                Log.e(TAG, "error getting extent from http adapter")
                getCachedArea(communityId)
            }
        }
    }

    /**
     * Answers true at once when an area is in memory, otherwise the hasExtent flag from
     * deleteData, otherwise whether storage can still produce an area.
     */
    override suspend fun storeCommunity(communityId: CommunityId): Boolean {
        if (cachedArea != null) {
            return true
        }

        return when (val result = trackingParametersAdapter.deleteData(communityId)) {
            is arrow.core.Either.Right -> result.value.hasExtent
            is arrow.core.Either.Left -> {
                getCachedArea(communityId) != null
            }
        }
    }

    /**
     * Persists the downloaded features first, then builds the area from them and keeps it in
     * memory.
     */
    private fun cacheArea(communityId: CommunityId, featureCollection: FeatureCollection): Area? {
        Log.d(TAG, "cacheArea")
        return featureCollection
            .also { communityExtentPort.saveFeatures(communityId, it) }
            .let { Area.fromFeatures(featureCollection = it) }
            .also { cachedArea = it }
    }

    override suspend fun fetchCommunity(communityId: CommunityId): Area? = cachedArea ?: loadArea(communityId)

    companion object {
        @Suppress("unused")
        private val TAG = CommunityExtentCache::class.java.simpleName
    }
}
