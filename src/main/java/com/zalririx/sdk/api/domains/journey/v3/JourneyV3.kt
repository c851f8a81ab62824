/*
 * Models a recorded journey as nested read-only types: check-in and check-out, legs, community,
 * passes, zones, companions and pricing. Pass is a family of sub-interfaces, one per pass kind,
 * and Pass itself carries only the class level, so callers tell the kinds apart by type checks
 * before reading tariff, zone or card data.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.journey.UserFeedback
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/**
 * A journey from check-in to check-out, with its legs, passes and price
 */
interface JourneyV3 {
    val id: String
    val userId: String?
    val trackerId: String?
    val supportPartnerId: String?
    val checkin: JourneyCheckin
    val checkout: JourneyCheckout
    /**
     * Elements are read through the JourneyPTLeg and JourneyNonPTLeg subtypes.
     */
    val legs: List<JourneyLeg>
    val clientOptions: List<String>
    val community: JourneyV3Community
    val ticketOptions: TicketSettings
    val userFeedback: UserFeedback?
    val paymentProfile: JourneyPaymentProfile?
    val passes: List<Pass>
    val zones: List<Zone>
    val companions: List<Traveller>
    val priceInfo: JourneyPricing

    interface Zone {
        val id: String
        val name: String
    }

    interface Pass {
        val classLevel: ClassLevel

        interface Tariff : Pass {
            val tariffId: String
            val tariffName: String
        }

        interface HalfFare : Pass

        /**
         * The zones here are the nested JourneyV3.Zone type, not the pass package's own zone type.
         */
        interface Zones : Pass {
            val tariffId: String
            val tariffName: String
            val zones: List<Zone>
        }

        interface Generic : Pass {
            val metaId: String
            val displayName: String
        }

        interface SwissPass : Pass {
            val ckmNumber: String
        }

        interface VvvCard : Pass {
            val zones: List<Zone>
            val isMaximo: Boolean
            val userImageId: String?
        }
    }
}
