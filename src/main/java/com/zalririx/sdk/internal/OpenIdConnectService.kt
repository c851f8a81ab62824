package com.zalririx.sdk.internal

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The OpenIdConnectService is responsible for obtaining access tokens for making API calls
 */
internal interface OpenIdConnectService {
    /**
     * Sealed so callers can match Success and Failure exhaustively without an else branch.
     */
    sealed class TokenResult {
        /** Successful retrieval. */
        class Success(val token: OpenIdConnectAccessToken) : TokenResult()

        /** Request failed with error. */
        class Failure(val error: OpenIdConnectAuthError) : TokenResult()
    }

    /**
     * The success body is kept private, so callers can only tell that revocation succeeded.
     */
    sealed class RevokeResult {
        /** Request succeeded. */
        class Success(private val response: ResponseBody) : RevokeResult()

        /** Request failed with error. */
        class Failure(val error: OpenIdConnectAuthError) : RevokeResult()
    }

    /**
     * Both token calls share the "token" path and are told apart only by the grant_type value and
     * the fields sent with it.
     */
    interface TokenApi {

        /**
         * Requests an access token using the user's credentials and the given audience.
         *
         * @param grandType The type of OAuth2 grant being used.
         * @param username The username of the user for which the token is being requested.
         * @param password The password of the user for which the token is being requested.
         * @param audience The intended audience for the access token.
         * @param scope The scope of the access token.
         * @param subjectTokenType The type of subject token being used.
         * @param iDPHint The hint for the identity provider being used.
         * @param deviceId The ID of the device making the request.
         * @param clientId The ID of the client making the request.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun requestAccessTokenByCredentials(
            @Field("grant_type") grandType: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("audience") audience: String,
            @Field("scope") scope: String,
            @Field("subject_token_type") subjectTokenType: String,
            @Field("h_idp_hint") iDPHint: String,
            @Field("device_id") deviceId: String,
            @Field("client_id") clientId: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * Sends only grant type, client id and refresh token; the grant_type value is chosen by
         * the caller.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun exchangeRefreshToken(
            @Field("grant_type") grandType: String,
            @Field("client_id") clientId: String,
            @Field("refresh_token") refreshToken: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * The refresh token goes under the field name "token", not "refresh_token" as in
         * exchangeRefreshToken.
         */
        @FormUrlEncoded
        @POST("revoke")
        suspend fun revokeRefreshToken(
            @Field("client_id") clientId: String,
            @Field("token") refreshToken: String
        ): Response<ResponseBody>
    }

    /**
     * Requests an access token based on the given parameters.
     */
    suspend fun requestAccessToken(
        subjectToken: SubjectToken,
        audience: Audience,
        idpHint: IdPHint,
        deviceId: String,
        clientId: ClientId,
    ): TokenResult

    /**
     * Refreshes the access token.
     */
    suspend fun refreshAccessToken(refreshToken: String, clientId: ClientId): TokenResult

    /**
     * Revokes the refresh token.
     */
    suspend fun revokeToken(refreshToken: String, clientId: ClientId): RevokeResult
}
