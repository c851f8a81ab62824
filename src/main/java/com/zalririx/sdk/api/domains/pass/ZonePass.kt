/*
 * Holds a pass limited to a list of zone ids and exposes its fields through the Pass accessors
 * plus zoneIds. New passes come from create, which delegates to ofInternal with a null id and
 * creation time. ofInternal maps its arguments by name onto the constructor.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class ZonePass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val zoneIds: List<String>?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun zoneIds(): List<String>? = zoneIds

    companion object {

        @JvmStatic
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?
        ): ZonePass {
            // These arguments are positional, and ofInternal takes zoneIds before createdAt
            // (unlike the constructor), so the last null here is createdAt.
            return ofInternal(
                null,
                tariffId,
                classLevel,
                validFrom,
                validTo,
                zoneIds,
                null
            )
        }

        /**
         * The named arguments below put each parameter into its constructor slot despite the
         * different parameter order.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?,
            createdAt: Instant?,
        ): ZonePass {
            return ZonePass(
                id = id,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = createdAt,
                zoneIds = zoneIds
            )
        }
    }
}
