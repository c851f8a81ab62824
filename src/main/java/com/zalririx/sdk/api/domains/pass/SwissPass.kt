/*
 * Immutable Pass for a fixed tariff, adding a CkmNumber and a list of SwissPassTravelcard entries.
 * The constructor is private, so code outside the class builds instances only through the
 * companion factories. Both factories pin the tariff to SWISS_PASS_TARIFF_ID, so no instance built
 * through them carries another tariff.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Private constructor, so the factories decide the tariff. A direct call cannot supply a different
 * TariffId.
 */
data class SwissPass private constructor(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val ckmNumber: CkmNumber?,
    val travelcards: List<SwissPassTravelcard>?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun ckmNumber(): CkmNumber? = ckmNumber

    fun travelcards(): List<SwissPassTravelcard>? = travelcards

    companion object {
        /**
         * Shared by both factories through TariffId.create, so changing this value changes the
         * tariff of every SwissPass they produce.
         */
        const val SWISS_PASS_TARIFF_ID = "T-CH-swisspass"

        /**
         * Builds a second-class pass from just a CkmNumber. It has no id, no validity window and
         * no createdAt, and travelcards is an empty list rather than null.
         */
        fun create(ckmNumber: CkmNumber): SwissPass = SwissPass(
            id = null,
            tariffId = TariffId.create(SWISS_PASS_TARIFF_ID),
            classLevel = ClassLevel.SECOND,
            validFrom = null,
            validTo = null,
            createdAt = null,
            ckmNumber = ckmNumber,
            travelcards = emptyList()
        )

        /**
         * classLevel is non-null here, unlike the nullable property. ckmNumber and travelcards may
         * both be null. The tariff is still forced to the constant, whatever data the caller
         * holds.
         */
        fun ofInternal(
            id: String?,
            ckmNumber: CkmNumber?,
            travelcards: List<SwissPassTravelcard>?,
            classLevel: ClassLevel,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?
        ): SwissPass = SwissPass(
            id = id,
            tariffId = TariffId.create(SWISS_PASS_TARIFF_ID),
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt,
            ckmNumber = ckmNumber,
            travelcards = travelcards
        )
    }
}
