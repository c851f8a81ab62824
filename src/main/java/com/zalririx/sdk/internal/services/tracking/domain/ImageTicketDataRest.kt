/*
 * Carries an image ticket as a kotlinx-serializable data class that fulfils the ImageTicketData
 * interface by returning its own properties. The JSON key checkinStationName maps to
 * checkInStationName, and the nested UserDataRest likewise backs the UserData interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization, "image" is written as the type discriminator that selects this
 * class.
 */
@Serializable
@SerialName("image")
public data class ImageTicketDataRest(
  val mimeType: String,
  val data: String,
  val userData: UserDataRest,
  @SerialName("checkinStationName")
  val checkInStationName: String?,
) : ImageTicketData {

  override fun mimeType(): String = mimeType

  override fun data(): String = data

  override fun userData(): UserDataRest = userData

  override fun checkInStationName(): String? = checkInStationName

  @Serializable
  public data class UserDataRest(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
  ): ImageTicketData.UserData {

    override fun firstName(): String = firstName

    override fun lastName(): String = lastName

    override fun dateOfBirth(): String = dateOfBirth
  }
}
