/*
 * Serializable authorization style with no settings, whose "plain" type tag is always encoded.
 */
package com.zalririx.sdk.api.http

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class PlainAuthorizationStyle(
    @EncodeDefault override val type: String = "plain"
) : AuthorizationStyle
