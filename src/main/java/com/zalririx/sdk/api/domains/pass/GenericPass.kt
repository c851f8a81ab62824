/*
 * Immutable Pass holding a tariff, an optional class level, an optional validity window, and a
 * free-form metaId and displayName. Callers build instances through two companion factories.
 * create leaves id and createdAt null. ofInternal takes every field, including id and createdAt.
 * Each accessor returns its constructor property unchanged, so the interface methods and the
 * data-class properties always agree. Equality and copy cover all eight properties.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class GenericPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val metaId: String?,
    val displayName: String?
) : Pass {

    override fun id(): String? = id

    /**
     * The Pass interface exposes the tariff under this name, and it returns the tariffId property.
     */
    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun metaId(): String? = metaId

    fun displayName(): String? = displayName

    companion object {
        /**
         * id and createdAt are fixed to null here, so passes from this factory carry only the
         * caller-supplied fields.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?
        ): GenericPass = GenericPass(
            id = null,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = null,
            metaId = metaId,
            displayName = displayName
        )

        /**
         * Named arguments map each parameter onto its property, so createdAt can come last here
         * without being mixed up with other fields.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?,
            createdAt: Instant?
        ): GenericPass = GenericPass(
            id = id,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt,
            metaId = metaId,
            displayName = displayName
        )
    }
}
