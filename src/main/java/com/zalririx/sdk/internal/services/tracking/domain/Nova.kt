/*
 * Serializable implementation of AdditionalInfo.Nova whose two codes may be null, tagged "nova"
 * for polymorphic serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nova")
public data class Nova(
  override val fqCode: String?,
  override val novaTicketId: String?
) : AdditionalInfo.Nova
