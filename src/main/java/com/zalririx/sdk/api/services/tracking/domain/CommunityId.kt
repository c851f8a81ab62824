package com.zalririx.sdk.api.services.tracking.domain

/**
 * Identifier of the PublicTransport Community.
 */
sealed interface CommunityId {
  /** String representation of the community identifier */
  fun value(): String

  companion object {
    /**
     * Lets Java call CommunityId.create directly. The value is wrapped without any check, so an
     * empty string is accepted.
     */
    @JvmStatic
    fun create(value: String): CommunityId = CommunityIdRest(value)
  }
}
