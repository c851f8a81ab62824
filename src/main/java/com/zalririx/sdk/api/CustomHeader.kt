package com.zalririx.sdk.api

/**
 * List of supported custom headers
 */
enum class CustomHeader(val headerValue: String) {
    /**
     * Custom header to add a support-id to an API call.
     */
    XTSSUPPORTID("x-ts-supportid"),

    CHANNEL("channel"),

    /**
     * Maps to the standard HTTP Authorization header.
     */
    A11N("Authorization"),
}
