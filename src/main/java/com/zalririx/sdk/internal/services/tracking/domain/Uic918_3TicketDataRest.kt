/*
 * Decodes a JSON ticket payload into the public Uic918_3TicketData interface using
 * kotlinx.serialization. Each accessor returns its decoded field unchanged, and the nested user
 * object decodes into UserDataRest, which serves as the interface's UserData.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "uic918_3" is the type discriminator value when this class is decoded
 * polymorphically.
 */
@Serializable
@SerialName("uic918_3")
internal data class Uic918_3TicketDataRest(
    @SerialName("data") val data: String,
    @SerialName("userData") val userData: UserDataRest,
    // The wire name is spelled "checkin", unlike the property
    @SerialName("checkinStationName") val checkInStationName: String?
) : Uic918_3TicketData {

    override fun data(): String = data

    override fun userData(): Uic918_3TicketData.UserData = userData

    override fun checkInStationName(): String? = checkInStationName

    @Serializable
    internal data class UserDataRest(
        @SerialName("firstName") val firstName: String,
        @SerialName("lastName") val lastName: String,
        @SerialName("dateOfBirth") val dateOfBirth: String
    ) : Uic918_3TicketData.UserData {

        override fun firstName(): String = firstName

        override fun lastName(): String = lastName

        /**
         * The date of birth stays the raw decoded string and is not parsed or validated here.
         */
        override fun dateOfBirth(): String = dateOfBirth
    }
}
