/*
 * Holds a pass record for JSON with nullable card details, implementing PassRest; the three
 * Instant fields go through InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * "vvvCard" names this class when a PassRest is serialized polymorphically; a missing tariffId key
 * decodes to "T-AT-vvv" and a missing classLevel to SECOND, but an explicit null classLevel stays
 * null.
 */
@Serializable
@SerialName("vvvCard")
data class VvvCardPassRest(
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?,
    override val id: String?,
    // Resolved contextually, falling back to polymorphic serialization
    override val tariffId: @Contextual TariffId = TariffId.create("T-AT-vvv"),
    override val classLevel: ClassLevel? = ClassLevel.SECOND,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?,
) : PassRest
