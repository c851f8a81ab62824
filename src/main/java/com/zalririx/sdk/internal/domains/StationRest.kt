/*
 * Holds a station decoded by kotlinx.serialization and exposes it through the Station interface,
 * whose accessor methods return the decoded properties unchanged.
 */
package com.zalririx.sdk.internal.domains

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class StationRest(
    @Keep
    val id: String,
    @Keep
    val name: String,
    @Keep
    @Contextual
    val location: GeoJsonPoint,
    @Keep
    val communities: List<@Contextual CommunityId>
) : Station {
    /**
     * Returns the decoded list as is, so an empty JSON array yields an empty list.
     */
    override fun communities(): List<CommunityId> = communities

    override fun id(): String = id

    override fun location(): GeoJsonPoint = location

    override fun name(): String = name
}
