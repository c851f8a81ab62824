/*
 * A serializable telemetry event whose serial name is set by @SerialName instead of being taken
 * from this class's own package.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventRest")
data class TelemetryEventRest(
    val type: String,
    val createdAt: Instant,
    val data: String,
)
