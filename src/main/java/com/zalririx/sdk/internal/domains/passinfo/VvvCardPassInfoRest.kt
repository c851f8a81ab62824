/*
 * Holds vvvCard pass data decoded by kotlinx.serialization, including class level, zones and an
 * optional user image, and returns it unchanged through the VvvCardPassInfo accessors.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "vvvCard" is the discriminator value that selects this class when a pass info is decoded
 * polymorphically.
 */
@Serializable
@SerialName("vvvCard")
internal data class VvvCardPassInfoRest(
    val classLevel: ClassLevel,
    val tariffId: String?,
    override val isMaximo: Boolean,
    // Zones are resolved contextually, falling back to polymorphic serialization
    val zones: List<@Contextual Zone>,
    val userImageId: ImageId?,
) : VvvCardPassInfo {
    /**
     * Only isMaximo meets the interface as an overriding property; the remaining fields are
     * exposed through these functions, and null ids pass through as null.
     */
    override fun classLevel() = classLevel
    override fun tariffId() = tariffId
    override fun zones() = zones
    override fun userImageId() = userImageId
}
