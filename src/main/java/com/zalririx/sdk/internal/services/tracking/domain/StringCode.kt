/*
 * Wraps a single short code as a serializable AdditionalInfo.StringCode, tagged "stringCode" when
 * serialized polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stringCode")
internal data class StringCode(override val shortCode: String) : AdditionalInfo.StringCode
