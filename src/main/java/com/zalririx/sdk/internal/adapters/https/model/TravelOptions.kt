/*
 * Serializable model carrying only a travel class level for JSON encoding and decoding.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.user.ClassLevel

import kotlinx.serialization.Serializable

@Serializable
internal data class TravelOptions(
  val classLevel: ClassLevel,
)
