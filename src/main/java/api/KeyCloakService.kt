/*
 * Exchanges an authorization code or a refresh token for tokens, and ends a session, each through
 * a form POST to the realm's OpenID Connect endpoints. Default values fill in the grant type,
 * client id and redirect URI from FlavorConfig, so callers usually pass only the code or the
 * refresh token.
 */
package api

import app.config.FlavorConfig
import at.talrerix.ts.data.models.user.LogoutRequest
import at.talrerix.ts.data.models.user.UserTokens
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keycloak realm "customer", relative to the stage's auth base URL; the bodies are form-encoded as
 * OpenID Connect requires.
 */
interface KeyCloakService {

    /**
     * OpenID Connect requires the redirect_uri sent here to match the one used when the code was
     * requested. The keycloakScheme default has to stay in step with the login request.
     */
    @FormUrlEncoded
    @POST("auth/realms/customer/protocol/openid-connect/token")
    suspend fun getTokensByCode(
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("client_id") clientId: String = FlavorConfig.appKey,
        @Field("redirect_uri") redirectUri: String = FlavorConfig.keycloakScheme
    ): UserTokens?

    @FormUrlEncoded
    @POST("auth/realms/customer/protocol/openid-connect/token")
    suspend fun getTokensByRefreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = FlavorConfig.appKey
    ): UserTokens?

    @FormUrlEncoded
    @POST("auth/realms/customer/protocol/openid-connect/token")
    suspend fun refreshAccessToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = FlavorConfig.appKey
    ): UserTokens?

    @FormUrlEncoded
    @POST("auth/realms/customer/protocol/openid-connect/logout")
    suspend fun logout(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String
    )

    /**
     * Unpacks the request into the two form fields and calls the form-encoded logout above.
     */
    suspend fun logout(request: LogoutRequest) = logout(request.refreshToken, request.clientId)
}
