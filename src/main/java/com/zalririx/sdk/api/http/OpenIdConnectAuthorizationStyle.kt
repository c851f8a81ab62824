package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class OpenIdConnectAuthorizationStyle(
    val clientId: ClientId,
    @Contextual val stsUrl: URL = URL("https://sts.sdk-vendor.example/oauth2/"),
    @EncodeDefault override val type: String = "oidc"
) : AuthorizationStyle
