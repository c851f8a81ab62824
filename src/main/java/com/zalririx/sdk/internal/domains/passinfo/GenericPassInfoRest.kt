/*
 * Holds a generic pass decoded from JSON and returns its class level, optional tariff id, meta id
 * and display name unchanged through GenericPassInfo.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "generic" serial name identifies this subtype when passes are serialized polymorphically.
 */
@Serializable
@SerialName("generic")
data class GenericPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("metaId") val metaId: String,
    @SerialName("displayName") val displayName: String
) : GenericPassInfo {

    override fun classLevel() = classLevel
    override fun tariffId() = tariffId
    override fun metaId() = metaId
    override fun displayName() = displayName
}
