package com.zalririx.sdk.api.domains.customerCare

import com.zalririx.sdk.api.domains.user.Email

/**
 * A @CustomerCareRequest is an object containing all information which is necessary to create a
 * ticket.
 */
sealed interface CustomerCareRequest {

  /** The email of the user submitting this request. */
  val email: Email

  /** The comment of the user. */
  val comment: String

  /** Data given by the app which will be added to the ticket. */
  val partnerData: Map<String, String>

  /**
   * A customer care request which has no ride or specific checkin in context.
   *
   * @param subject The subject of the message.
   */
  data class Generic(
      override val email: Email,
      override val comment: String,
      override val partnerData: Map<String, String>,
      val subject: String,
  ) : CustomerCareRequest

  /**
   * A customer care request which is related to a journey.
   *
   * @param subject The subject of the message.
   * @param journeyId The id of the journey.
   */
  data class JourneyRelated(
      override val email: Email,
      override val comment: String,
      override val partnerData: Map<String, String>,
      val subject: String,
      val journeyId: String,
  ) : CustomerCareRequest

  /**
   * A customer care request with a forgotten checkout.
   *
   * @param journeyId The id of the journey.
   * @param stationIdsToKeep The ids of the stations to keep.
   */
  data class ForgottenCheckout(
      override val email: Email,
      override val partnerData: Map<String, String>,
      override val comment: String,
      val journeyId: String,
      val stationIdsToKeep: List<String>,
  ) : CustomerCareRequest
}
