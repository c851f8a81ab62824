package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

/**
 * Client id to identify the client application.
 *
 * @param value any non-blank string identifying a client
 */
@Serializable
data class ClientId(val value: String) {
    init {
        // Whitespace-only values fail too, throwing IllegalArgumentException at construction.
        require(value.isNotBlank()) { "clientId must not be blank: '$value'" }
    }
}
