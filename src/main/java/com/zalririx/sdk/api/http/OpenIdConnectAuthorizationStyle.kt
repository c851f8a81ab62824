/*
 * Serializable OpenID Connect authorization style holding a client ID and an STS URL that defaults
 * to the companion constant.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class OpenIdConnectAuthorizationStyle(
    val clientId: ClientId,
    @Contextual val stsUrl: URL = URL(DEFAULT_STS_URL),
    @EncodeDefault override val type: String = "oidc"
) : AuthorizationStyle {
    companion object {
        /** The STS base URL used when the style names none. */
        const val DEFAULT_STS_URL = "https://sts.sdk-vendor.example/oauth2/"
    }
}
