/*
 * Immutable Pass for a half-fare tariff, carrying an id, tariff, class level, validity window and
 * creation time. Callers build instances through two companion factories. create fixes the class
 * level and leaves id and createdAt null. ofInternal copies every field from its arguments. The
 * accessors simply return the constructor properties.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class HalfFarePass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    companion object {
        /**
         * Always sets classLevel to FIRST and nulls id and createdAt. Only the tariff and validity
         * dates come from the caller.
         */
        fun create(
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?
        ): HalfFarePass = HalfFarePass(
            id = null,
            tariffId = tariffId,
            classLevel = ClassLevel.FIRST,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = null
        )

        /**
         * Unlike create, classLevel comes from the caller and may be null. The named arguments let
         * the parameter order differ from the constructor order safely.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            classLevel: ClassLevel?
        ): HalfFarePass = HalfFarePass(
            id = id,
            tariffId = tariffId,
            createdAt = createdAt,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo
        )
    }
}
