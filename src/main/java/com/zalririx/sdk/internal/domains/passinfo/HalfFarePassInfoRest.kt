/*
 * Decodes a half-fare pass from JSON and returns its class level and nullable tariff id to
 * HalfFarePassInfo callers as stored.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically under the name "halfFare".
 */
@Serializable
@SerialName("halfFare")
data class HalfFarePassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,

    @SerialName("tariffId")
    val tariffId: String?
) : HalfFarePassInfo {
    override fun classLevel() = classLevel

    override fun tariffId() = tariffId
}
