/*
 * Describes a travel authorisation: where check-in happened, its community, texts in one language
 * and its validity window; only the external id may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant

interface TravelAuthorisationMetadata {
    val checkinStationId: String
    val checkinStationName: String
    val communityId: String
    val description: String
    val language: String
    val travelAuthorisationExternalId: String?
    val validFrom: Instant
    val validUntil: Instant
    val validityDescription: String
    val validityDetails: String
}
