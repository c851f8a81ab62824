/*
 * Models a card pass whose tariff is always the fixed T_AT_VVV id, along with a card number, a
 * name list and a user image. Because the constructor is private, instances come only from the
 * companion. create makes a second-class pass from just a number, while ofInternal takes every
 * other field and fills in the tariff itself.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class VvvCardPass private constructor(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun number(): String? = number

    fun dominoNames(): List<String>? = dominoNames

    fun userImageId(): ImageId? = userImageId

    companion object {
        /**
         * ofInternal wraps this tariff id string into every instance, so callers cannot choose a
         * different tariff.
         */
        const val T_AT_VVV = "T-AT-vvv"

        /**
         * Sets the class level to SECOND and leaves id, validity, creation time, names and image
         * null; a null number is passed through unchanged.
         */
        fun create(number: String?): VvvCardPass {
            return ofInternal(
                id = null,
                number = number,
                classLevel = ClassLevel.SECOND,
                validFrom = null,
                validTo = null,
                createdAt = null,
                dominoNames = null,
                userImageId = null,
            )
        }

        /*
        Do not use this ofInternal directly
         */
        fun ofInternal(
            id: String?,
            number: String?,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            dominoNames: List<String>?,
            userImageId: ImageId?,
        ): VvvCardPass {
            // TariffId.create runs on each build, so the tariff always comes from the constant and
            // never from a parameter.
            return VvvCardPass(
                id = id,
                tariffId = TariffId.create(T_AT_VVV),
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = createdAt,
                number = number,
                dominoNames = dominoNames,
                userImageId = userImageId,
            )
        }
    }
}
