/*
 * A serializable holder for an optional ticket data string; data() returns the field as it is, and
 * the class is tagged "nova" in polymorphic serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nova")
internal data class NovaTicketDataRest(val data: String?) : NovaTicketData {
    override fun data(): String? = data
}
