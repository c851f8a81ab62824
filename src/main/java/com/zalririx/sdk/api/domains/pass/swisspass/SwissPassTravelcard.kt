/*
 * Models a SwissPass travelcard whose validity is given both as display strings and as instants.
 * Subtypes tell half-fare, tariff, zone and unknown cards apart, and only the zone kind adds data
 * of its own.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A travelcard (subscription) held on a SwissPass
 */
interface SwissPassTravelcard {
    val id: String
    val tariffId: TariffId
    val classLevel: ClassLevel
    val displayValidityStart: String
    val displayValidityEnd: String
    val validFrom: Instant
    val validUntil: Instant

    interface HalfFare : SwissPassTravelcard

    interface Tariff : SwissPassTravelcard

    interface Zones : SwissPassTravelcard {
        /**
         * Zones are referenced by id only, not as full zone objects.
         */
        val zones: List<ZoneId>
    }

    interface Unknown : SwissPassTravelcard
}
