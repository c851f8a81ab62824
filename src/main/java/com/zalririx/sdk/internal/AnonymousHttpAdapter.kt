/*
 * No method returns a value: each result reaches the HttpCallback, which is typed by what that
 * call yields. The three creation calls each take a Draft and yield the matching details type. The
 * OTP request and the token fetch both take the device id.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

/**
 * The calls made before a user is signed in: user creation, OTP request and access token.
 */
internal interface AnonymousHttpAdapter {
    fun createUser(userDetailsDraft: UserDetailsImpl.Draft, callback: HttpCallback<UserDetailsImpl>)

    fun createRmvSmartUser(
        rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft,
        callback: HttpCallback<RmvSmartUserCreationDetails>
    )

    fun createSwissPassUser(
        swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft,
        callback: HttpCallback<SwissPassUserCreationDetails>
    )

    /**
     * The OTP response reaches the callback for the given phone number and device.
     */
    fun requestOtp(phoneNumber: String, deviceId: String, callback: HttpCallback<OTPResponse>)

    /**
     * The access token call combines an authorization template with the user identifier and device
     * id, and yields an AuthResponse.
     */
    fun fetchAccessToken(
        authorizationTemplate: String,
        userIdentifier: String,
        deviceId: String,
        callback: HttpCallback<AuthResponse>
    )
}
