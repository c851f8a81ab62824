/*
 * Serializable community data that also implements Community, answering each accessor with the
 * matching stored property. A deserialized instance can therefore be handed out as a Community
 * without any conversion step.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.Serializable

@Serializable
data class CommunityRest(
    val id: CommunityIdRest,
    val name: String,
    val displayName: String,
    val mainImage: List<ImageMeta>?,
    val announcement: Announcement?,
    val description: String?,
    val paymentProvider: PaymentProvider?,
    val communityConfig: CommunityConfigRest?
) : Community {
    /**
     * The stored CommunityIdRest is returned as is; it compiles as a CommunityId, so it must be a
     * subtype of it.
     */
    override fun id(): CommunityId =
        id

    override fun name(): String = name
    override fun displayName(): String = displayName
    override fun mainImage(): List<ImageMeta>? = mainImage
    override fun announcement(): Announcement? = announcement
    override fun description(): String? = description
    override fun paymentProvider(): PaymentProvider? = paymentProvider
    /**
     * The nullable CommunityConfigRest is returned in the same way, so a missing config stays
     * null.
     */
    override fun communityConfig(): CommunityConfig? = communityConfig

}
