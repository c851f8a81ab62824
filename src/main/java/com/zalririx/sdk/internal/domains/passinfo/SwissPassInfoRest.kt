/*
 * Decodes a Swiss pass holding a class level, an optional tariff id and a CkmNumber, and returns
 * them unchanged through SwissPassInfo.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.SwissPassInfo
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "swissPass" serial name selects this class in polymorphic serialization, and each property
 * maps to the JSON key named beside it.
 */
@Serializable
@SerialName("swissPass")
data class SwissPassInfoRest (
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("ckmNumber") val ckmNumber: CkmNumber
): SwissPassInfo {
    override fun classLevel() = classLevel
    override fun tariffId() = tariffId
    override fun ckmNumber() = ckmNumber
}
