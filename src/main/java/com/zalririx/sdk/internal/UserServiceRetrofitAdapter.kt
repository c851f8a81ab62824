/*
 * Implements the anonymous user-service calls by turning each adapter method into a Retrofit call
 * on the UserService interface and enqueuing it, so the given HttpCallback receives the result
 * asynchronously. The three user-creation endpoints send typed drafts as request bodies. The OTP
 * and access-token requests build their small JSON bodies by hand as a RequestBody with a JSON
 * media type. Endpoint paths are relative to the base URL of the Retrofit instance passed in.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Adapts user service http api to retrofit invocations
 */
internal class UserServiceRetrofitAdapter(unauthorized: Retrofit) : AnonymousHttpAdapter {
    /**
     * Created once in init from the Retrofit instance passed in; every adapter method goes through
     * this proxy.
     */
    private val api: UserService

    init {
        // fetchAccessToken supplies its Authorization header on each call.
        api = unauthorized.create(UserService::class.java)
    }

    override fun createUser(
        userDetailsDraft: UserDetailsImpl.Draft,
        callback: HttpCallback<UserDetailsImpl>
    ) {
        api.createUser(userDetailsDraft).enqueue(callback)
    }

    override fun createRmvSmartUser(
        rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft,
        callback: HttpCallback<RmvSmartUserCreationDetails>
    ) {
        api.createRmvSmartUser(rmvSmartUserCreationDraft).enqueue(callback)
    }

    override fun createSwissPassUser(
        swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft,
        callback: HttpCallback<SwissPassUserCreationDetails>
    ) {
        api.createSwissPassUser(swissPassUserCreationDraft).enqueue(callback)
    }

    override fun requestOtp(
        phoneNumber: String,
        deviceId: String,
        callback: HttpCallback<OTPResponse>
    ) {
        // The body is a JSON object holding only deviceId, inserted into the text as given; the
        // phone number travels in the URL path instead.
        val payload = "{\"deviceId\":\"$deviceId\"}"
        val body: RequestBody = payload
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        api.requestOtp(phoneNumber, body).enqueue(callback)
    }

    override fun fetchAccessToken(
        authorizationTemplate: String,
        userIdentifier: String,
        deviceId: String,
        callback: HttpCallback<AuthResponse>
    ) {
        // The token is obtained by a PUT that carries expireAt set to 0. The authorization
        // template, user identifier and device id are passed straight to the header and path
        // parameters of expireAccessToken.
        val payload = """
            {"expireAt": 0}
        """.trimIndent()
        val body: RequestBody = payload
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        api.expireAccessToken(
            authorizationTemplate,
            userIdentifier,
            deviceId,
            body)
            .enqueue(callback)
    }

    /**
     * This part defines the HTTP calls.
     */
    internal interface UserService {
        @POST("v1/users")
        fun createUser(
            @Body userDetailsDraft: UserDetailsImpl.Draft
        ): Call<UserDetailsImpl>

        @POST("v1/userCreation/rmvSmart")
        fun createRmvSmartUser(
            @Body rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft
        ): Call<RmvSmartUserCreationDetails>

        @POST("v1/userCreation/swissPass")
        fun createSwissPassUser(
            @Body swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft
        ): Call<SwissPassUserCreationDetails>

        /**
         * The sms type is fixed in the path string, so every OTP request asks for that type.
         */
        @POST("v1/auth/{phoneNumber}/otps?type=sms")
        fun requestOtp(
            @Path("phoneNumber") phoneNumber: String,
            @Body body: RequestBody
        ): Call<OTPResponse>

        /**
         * The header and path parameters are nullable here, although fetchAccessToken passes only
         * non-null strings.
         */
        @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
        fun expireAccessToken(
            @Header("Authorization") authorizationTemplate: String?,
            @Path("userIdentifier") userIdentifier: String?,
            @Path("deviceId") deviceId: String?,
            @Body body: RequestBody
        ): Call<AuthResponse>
    }
}
