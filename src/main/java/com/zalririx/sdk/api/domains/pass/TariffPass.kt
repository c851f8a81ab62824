/*
 * Holds a pass tied to a tariff and exposes each constructor property through the matching Pass
 * accessor. The companion has two factories: ofInternal takes every field, and create delegates to
 * it with nulls for id and createdAt.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class TariffPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    companion object {

        /**
         * Leaves id and createdAt null, so the result has no identity or creation time yet. The
         * caller supplies only the tariff, class level and validity window.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?
        ): TariffPass {
            return ofInternal(null, tariffId, classLevel, validFrom, validTo, null)
        }

        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
        ): TariffPass {
            return TariffPass(
                id = id,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = createdAt,
            )
        }
    }
}
