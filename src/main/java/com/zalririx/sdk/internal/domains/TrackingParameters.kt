/*
 * Serializable value carrying a single tracking flag, hasExtent, which has no default.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class TrackingParameters(
    val hasExtent: Boolean,
)
