/*
 * Holds the time an AcceptedPp entry was accepted, with its version and md5 strings, and
 * serializes acceptedAt through InstantSerializer2.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

/**
 * The constructor is private, so callers use create, which passes all three values on without
 * checks.
 */
@Serializable
data class AcceptedPp private constructor(
    @Serializable(with = InstantSerializer2::class)
    val acceptedAt: Instant,
    val version: String,
    val md5: String
) {
  fun acceptedAt(): Instant = acceptedAt

  fun version(): String = version

  fun md5(): String = md5

  companion object {
    /**
     * JvmStatic lets Java call AcceptedPp.create without going through Companion.
     */
    @JvmStatic
    fun create(acceptedAt: Instant, version: String, md5: String): AcceptedPp =
        AcceptedPp(acceptedAt, version, md5)
  }
}
