/*
 * Pairs an optional travel authorisation with its travellers for decoding, behind the public
 * TravelAuthorisationsAndTravellers interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.TravellerListSerializer
import kotlinx.serialization.Serializable

/**
 * travelAuthorisation may be null, and the travellers list is read and written by
 * TravellerListSerializer instead of the default list serializer.
 */
@Serializable
internal data class TravelAuthorisationsAndTravellersRest(
    override val travelAuthorisation: TravelAuthorisationRest?,
    @Serializable(with = TravellerListSerializer::class)
    override val travellers: List<Traveller>
) : TravelAuthorisationsAndTravellers
