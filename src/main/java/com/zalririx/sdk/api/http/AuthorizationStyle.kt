package com.zalririx.sdk.api.http

/**
 * How the SDK authorizes its requests: plain, OpenID Connect or a rotating token from the app
 */
interface AuthorizationStyle {
    val type: String
}
