/*
 * Holds a DV ticket payload tagged "novaDv" for kotlinx.serialization and exposes it through
 * NovaDVTicketData, whose accessors each return the matching constructor property unchanged. The
 * nested UserDataRest does the same for the holder's name and date of birth, which stay plain
 * strings with no parsing.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "novaDv" is the serial name, which kotlinx.serialization writes and matches as the type
 * discriminator when this class is encoded or decoded polymorphically.
 */
@Serializable
@SerialName("novaDv")
data class NovaDVTicketDataRest(
  val data: String,
  val userData: UserDataRest,
  val fqCode: String,
  @SerialName("checkinStationName")
  val checkInStationName: String,
  val novaTicketId: String?
) : NovaDVTicketData {
  @Serializable
  data class UserDataRest(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String
  ) : NovaDVTicketData.UserData {
    override fun firstName(): String {
      return firstName
    }

    override fun lastName(): String {
      return lastName
    }

    override fun dateOfBirth(): String {
      return dateOfBirth
    }
  }

  override fun data(): String {
    return data
  }

  override fun userData(): NovaDVTicketData.UserData {
    return userData
  }

  override fun fqCode(): String {
    return fqCode
  }

  override fun checkInStationName(): String {
    return checkInStationName
  }

  /**
   * Null when the payload carries no ticket id.
   */
  override fun novaTicketId(): String? {
    return novaTicketId
  }
}
