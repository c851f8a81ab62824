package com.zalririx.sdk.api.domains.user

/**
 * A token the SDK sends to authorize its calls; value() is the header value.
 */
interface ZalririxAuthorizationToken {
    fun value(): String
}
