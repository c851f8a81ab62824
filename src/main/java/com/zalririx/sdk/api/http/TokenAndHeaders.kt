/*
 * Holds an optional token and extra HTTP headers, and rejects at construction any header name that
 * is not among the CustomHeader values.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.CustomHeader
import kotlinx.serialization.Serializable

@Serializable
data class TokenAndHeaders(
    val token: String? = null,
    val headers: Map<String, String> = mapOf(),
) {

    companion object {
        val empty = TokenAndHeaders()
        const val tokenHeaderName = "accesstoken"
    }

    init {
        val allowedHeaderLabels = CustomHeader.values().map { it.headerValue }
        val disallowedHeadersNames = headers.keys subtract allowedHeaderLabels
        // The check throws IllegalStateException listing each rejected name, so an empty headers
        // map always passes.
        check(disallowedHeadersNames.isEmpty()) { "Invalid header name(s) $disallowedHeadersNames not in $allowedHeaderLabels" }
    }

}
