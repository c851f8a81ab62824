/*
 * Serializable REST model of a version-3 journey that also implements the JourneyV3 domain
 * interface, so a decoded instance is handed out as the domain object directly. Most fields pass
 * straight through. Legs and passes are decoded with their own list serializers. Companions are
 * converted to domain travellers on each read, and the flat price fields are regrouped into a
 * pricing view. In the nested Pass hierarchy, each subtype's serial name and its type property
 * share one TYPE constant.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.JourneyLegListSerializer
import com.zalririx.sdk.internal.PassListSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The finalPrice field is private and reaches callers only through priceInfo, while the other
 * price fields are also public here.
 */
@Keep
@Serializable
internal data class JourneyV3Rest(
    @Keep override val id: String,
    @Keep override val userId: String?,
    @Keep override val trackerId: String?,
    @Keep override val supportPartnerId: String?,
    @Keep override val checkin: JourneyCheckinRest,
    @Keep override val checkout: JourneyCheckoutRest,
    @Keep
    @Serializable(with = JourneyLegListSerializer::class)
    override val legs: List<JourneyLeg>,
    @Keep override val clientOptions: List<String>,
    @Keep override val community: JourneyV3CommunityRest,
    @Keep val currency: String?,
    @Keep val price: Money?,
    @Keep val rawPrice: Money?,
    @Keep override val ticketOptions: TicketSettings,
    @Keep override val userFeedback: UserFeedbackRest?,
    @Keep private val finalPrice: Money?,
    @Keep override val paymentProfile: JourneyPaymentProfileRest?,
    @Keep
    @Serializable(with = PassListSerializer2::class)
    override val passes: List<JourneyV3.Pass>,
    @Keep val tickets: List<SoldTicket>,
    @Keep override val zones: List<Zone>,
    @Keep
    @SerialName("companions")
    val companionsRest: List<TravelCompanionRest>,
) : JourneyV3 {

    // Companions that cannot be mapped to the domain are skipped.
    override val companions: List<Traveller> get() = companionsRest.mapNotNull { it.toDomain() }

    /**
     * Each read builds a new anonymous JourneyPricing from the current field values. Two reads
     * therefore hold the same values but are not equal by equals, because anonymous objects
     * compare by identity.
     */
    override val priceInfo: JourneyPricing get() = object : JourneyPricing {
        override val price = this@JourneyV3Rest.price
        override val rawPrice = this@JourneyV3Rest.rawPrice
        override val finalPrice = this@JourneyV3Rest.finalPrice
        override val currency = this@JourneyV3Rest.currency
        override val tickets = this@JourneyV3Rest.tickets
    }

    /**
     * Pass itself carries no Serializable annotation, only its subtypes do. Each subtype also
     * implements the matching JourneyV3.Pass subtype, so code that only knows the domain
     * interfaces can still match on the concrete kind.
     */
    @Keep
    sealed class Pass {
        abstract val classLevel: ClassLevel
        abstract val type: String

        @Keep
        @Serializable
        @SerialName(Tariff.TYPE)
        data class Tariff(
            @Keep override val classLevel: ClassLevel,
            @Keep override val tariffId: String,
            @Keep override val tariffName: String,
        ): Pass(), JourneyV3.Pass.Tariff {
            /**
             * This is a computed getter with no backing field, so type is neither a constructor
             * parameter nor part of equals, and it is not written as a serialized property.
             * Because the serial name and this getter use the same constant, changing TYPE changes
             * both together.
             */
            override val type: String get() = TYPE
            companion object{
                const val TYPE = "tariff"
            }
        }

        @Keep
        @Serializable
        @SerialName(HalfFare.TYPE)
        data class HalfFare(
            @Keep override val classLevel: ClassLevel
        ): Pass(), JourneyV3.Pass.HalfFare {
            override val type: String get() = TYPE
            companion object{
                const val TYPE = "halfFare"
            }
        }

        /**
         * This pass has its own zone list, which is separate from the journey-level zones field.
         */
        @Keep
        @Serializable
        @SerialName(Zones.TYPE)
        data class Zones(
            @Keep override val classLevel: ClassLevel,
            @Keep override val tariffId: String,
            @Keep override val tariffName: String,
            @Keep override val zones: List<Zone>,
        ): Pass(), JourneyV3.Pass.Zones {
            override val type: String get() = TYPE
            companion object{
                const val TYPE = "zones"
            }
        }

        @Keep
        @Serializable
        @SerialName(Generic.TYPE)
        data class Generic(
            @Keep override val classLevel: ClassLevel,
            @Keep override val metaId: String,
            @Keep override val displayName: String,
        ): Pass(), JourneyV3.Pass.Generic {
            override val type: String get() = TYPE
            companion object{
                const val TYPE = "generic"
            }
        }

        /**
         * The classLevel and ckmNumber fields are both required, so decoding fails if either is
         * missing from the JSON.
         */
        @Keep
        @Serializable
        @SerialName(SwissPass.TYPE)
        data class SwissPass(
            @Keep override val classLevel: ClassLevel,
            @Keep override val ckmNumber: String,
        ): Pass(), JourneyV3.Pass.SwissPass {
            override val type: String get() = TYPE
            companion object {
                const val TYPE = "swissPass"
            }
        }

        /**
         * The userImageId field is the only nullable field among the pass subtypes.
         */
        @Keep
        @Serializable
        @SerialName(VvvCard.TYPE)
        data class VvvCard(
            @Keep override val classLevel: ClassLevel,
            @Keep override val zones: List<Zone>,
            @Keep override val isMaximo: Boolean,
            @Keep override val userImageId: String?,
        ): Pass(), JourneyV3.Pass.VvvCard {
            override val type: String get() = TYPE
            companion object {
                const val TYPE = "vvvCard"
            }
        }
    }

    /**
     * The same Zone type is used for the journey-level zones and inside the Zones and VvvCard
     * passes.
     */
    @Keep
    @Serializable
    data class Zone(
        @Keep override val id: String,
        @Keep override val name: String,
    ): JourneyV3.Zone
}
