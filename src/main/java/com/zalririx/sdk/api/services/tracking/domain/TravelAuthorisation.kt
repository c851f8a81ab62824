package com.zalririx.sdk.api.services.tracking.domain

/**
 * A travel authorisation: the token to show, its metadata and additional information
 */
interface TravelAuthorisation {
    val additionalInfo: AdditionalInfo
    val metadata: TravelAuthorisationMetadata
    val travelToken: TravelToken
}
