package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class TrackerDataRest (
    val id: String,
    @Contextual
    val communityId: CommunityId,
    @Serializable(InstantSerializer::class)
    val checkedInAt: Instant,
    @Serializable(InstantSerializer::class)
    val checkedOutAt: Instant?,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val clientOptions: Set<@Serializable(TrackerClientOptionSerializer::class) TrackerClientOption?>?,
    val beaconScanning: BeaconScanning?,
    val owned: Boolean,
    val externalData: Map<String, String>?,
){
    /**
     * Arguments are positional, so their order must follow TrackerData's constructor, not this
     * class's field order. A null clientOptions becomes an empty set, and a set {A, null} becomes
     * {A}.
     */
    fun toDomain() =  TrackerData(
        TrackerId.create(id),
        communityId,
        checkedInAt,
        checkInStationId,
        checkInStationName,
        travelAuthorisationsAndTravellers,
        beaconScanning,
        externalData,
        // unknown client options decode to null and are dropped here
        clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
        checkedOutAt
    )
}
