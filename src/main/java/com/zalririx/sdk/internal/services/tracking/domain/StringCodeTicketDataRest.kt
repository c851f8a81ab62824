/*
 * Serializable ticket data that holds a short code and text rows, and returns both as they are,
 * possibly null, through the StringCodeTicketData getters.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the serial name stringCode selects this class.
 */
@Serializable
@SerialName("stringCode")
internal data class StringCodeTicketDataRest(
    val shortCode: String?,
    val rows: List<String>?,
) : StringCodeTicketData {
    override fun rows(): List<String>? {
        return rows
    }

    override fun shortCode(): String? {
        return shortCode
    }
}
