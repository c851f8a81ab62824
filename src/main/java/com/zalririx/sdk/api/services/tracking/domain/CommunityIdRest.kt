/*
 * Wraps a community identifier string in a serializable inline class, which CommunityId.create
 * returns.
 */
package com.zalririx.sdk.api.services.tracking.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class CommunityIdRest(
  @Keep val value: String,
) : CommunityId {
  override fun value(): String = value
}
