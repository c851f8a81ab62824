/*
 * Serializable data for RmvSmart user creation: four string fields, plus a nested Draft type.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import kotlinx.serialization.Serializable

@Serializable
internal data class RmvSmartUserCreationDetails(val language: String, val rmvSmartCustomerId: String, val userExtId: String, val userId: String) {
    /**
     * Draft holds only the token and language, none of the identifiers.
     */
    @Serializable
    data class Draft(val rmvSmartToken: RmvSmartToken, val language: String)
}
