/*
 * Serializable user authorization token behind the ZalririxAuthorizationToken interface, built by
 * create and stored under the JSON key token.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.Validation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class UserAuthorizationToken private constructor(@SerialName("token") private val value: String): ZalririxAuthorizationToken {
    /**
     * Runs for both factory calls and deserialization, so every instance passes the
     * requireNotEmpty check.
     */
    init {
        Validation.instance.requireNotEmpty(value)
    }

    override fun value(): String = value

    public companion object {
        @JvmStatic
        public fun create(value: String): UserAuthorizationToken = UserAuthorizationToken(value)
    }
}
