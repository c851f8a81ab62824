package com.zalririx.sdk.api.oidc

/**
 * Hears how the validation of an OpenID Connect subject token goes
 */
interface TokenValidationListener {
    fun onValidating(subjectToken: SubjectToken)
    fun onSuccess(tokenExpiry: TokenExpiry)
    fun onFailure(error: OpenIdConnectAuthError)
}
