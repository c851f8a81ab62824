package com.zalririx.sdk.api.oidc

/**
 *
 * The IdP hint as sent to the authentication/authorisation service.
 *
 * @param value any non-blank string identifying the Id Provider the user has an account at
 */
data class IdPHint(val value: String) {
    init {
        // Whitespace-only values fail too, throwing IllegalArgumentException at construction.
        require(value.isNotBlank()) { "idPHint must not be blank: '$value'" }
    }
}
