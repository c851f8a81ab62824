/*
 * Wraps a string-to-string header map that defaults to empty when omitted.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class CustomHeaders(
    val customHeaders: Map<String, String> = mapOf()
)
