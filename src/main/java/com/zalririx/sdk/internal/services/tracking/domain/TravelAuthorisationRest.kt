/*
 * Decodes one travel authorisation and exposes it through the public TravelAuthorisation
 * interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.Serializable

/**
 * Only type is not part of TravelAuthorisation, so callers need this concrete class to read it.
 */
@Serializable
internal data class TravelAuthorisationRest(
    override val additionalInfo: AdditionalInfo,
    override val metadata: TravelAuthorisationMetadataRest,
    override val travelToken: TravelToken,
    val type: String
) : TravelAuthorisation
