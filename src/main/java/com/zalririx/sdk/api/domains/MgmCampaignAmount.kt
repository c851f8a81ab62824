package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

/**
 * Represents the amount associated with an MGM campaign.
 */
@Serializable
public data class MgmCampaignAmount(
  /**
   * The amount.
   */
  public val amount: Money,

  /**
   * The currency code as defined in ISO 4217.
   */
  public val currency: String?,
)
