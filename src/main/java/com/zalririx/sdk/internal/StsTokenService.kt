/*
 * Wraps a Retrofit-generated token API for requesting, refreshing and revoking OAuth2 tokens. Each
 * call runs inside runCatching: a completed response goes to the matching handler's onApiResponse,
 * and any thrown exception goes to onApiFailure. Callers therefore receive a result value rather
 * than an exception from the HTTP call itself.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler

import retrofit2.Retrofit

internal class StsTokenService(zalririxSts: Retrofit) : OpenIdConnectService {

    /**
     * The API proxy is created once per instance from the given Retrofit and reused by all three
     * calls.
     */
    private val api: OpenIdConnectService.TokenApi = zalririxSts.create(OpenIdConnectService.TokenApi::class.java)

    /**
     * This uses the password grant with a fixed user name and the subject token as the password.
     * realm is sent as the device id.
     */
    override suspend fun requestAccessToken(
            token: SubjectToken,
            audience: Audience,
            hint: IdPHint,
            realm: String,
            id: ClientId
    ): OpenIdConnectService.TokenResult = kotlin.runCatching {
        // The offline_access scope asks the server for a refresh token, which refreshAccessToken
        // and revokeToken later consume.
        val response = api.requestAccessTokenByCredentials(
                grandType = "password",
                username = "openid-connect-user-android",
                password = token.token,
                audience = audience.value,
                scope = "offline_access role:user",
                subjectTokenType = token.tokenType.rawValue,
                iDPHint = hint.value,
                deviceId = realm,
                clientId = id.value
        )
        Oauth2TokenResultHandler.onApiResponse(response)
    }
            .getOrElse(Oauth2TokenResultHandler::onApiFailure)

    override suspend fun revokeToken(token: String, clientId: ClientId): OpenIdConnectService.RevokeResult =
            kotlin.runCatching {
                // Revocation sends only the client id and the refresh token.
                val response = api.revokeRefreshToken(clientId = clientId.value, refreshToken = token)
                Oauth2RevokeResultHandler.onApiResponse(response)
            }
                    .getOrElse(Oauth2RevokeResultHandler::onApiFailure)

    override suspend fun refreshAccessToken(refreshToken: String,clientId: ClientId): OpenIdConnectService.TokenResult =
            kotlin.runCatching {
                // The refresh_token grant sends no audience, IdP hint or device id, unlike the
                // initial request.
                val response = api.exchangeRefreshToken(
                        grandType = "refresh_token",
                        clientId = clientId.value,
                        refreshToken = refreshToken,
                )
                Oauth2TokenResultHandler.onApiResponse(response)
            }
                    .getOrElse(Oauth2TokenResultHandler::onApiFailure)

}
