package com.zalririx.sdk.api.services.http

/**
 * Holds the URL and headers that a ZalririxApiRequestBuilder returns.
 */
data class ZalririxApiRequestTemplate(
    val url: String,
    val headers: Map<String, String>
)
