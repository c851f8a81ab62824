package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A simple data string representation of a travel token.
 */
@Serializable
@SerialName("stringCode")
@JsonClassDiscriminator("tokenType")
internal data class StringCodeRest(override val data: String) : TravelToken.StringCode
