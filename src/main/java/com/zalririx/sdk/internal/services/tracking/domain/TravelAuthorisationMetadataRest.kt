/*
 * Holds travel authorisation metadata as a kotlinx.serialization data class behind the public
 * TravelAuthorisationMetadata interface, with both validity instants encoded through
 * InstantSerializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must be present when
 * decoding; only travelAuthorisationExternalId may be null.
 */
@Serializable
internal data class TravelAuthorisationMetadataRest(
    override val checkinStationId: String,
    override val checkinStationName: String,
    override val communityId: String,
    override val description: String,
    override val language: String,
    override val travelAuthorisationExternalId: String?,
    @Serializable(with = InstantSerializer::class) override val validFrom: Instant,
    @Serializable(with = InstantSerializer::class) override val validUntil: Instant,
    override val validityDescription: String,
    override val validityDetails: String,
) : TravelAuthorisationMetadata
