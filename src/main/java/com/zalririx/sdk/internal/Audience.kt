/*
 * Wraps an audience string and rejects blank input at construction, so every instance holds
 * non-blank text.
 */
package com.zalririx.sdk.internal

data class Audience(val value: String) {
    init {
        if (value.isBlank()) {
            throw IllegalArgumentException("audience must not be blank: '$value'")
        }
    }
}
