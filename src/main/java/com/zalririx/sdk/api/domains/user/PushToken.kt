package com.zalririx.sdk.api.domains.user

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Java callers get an overload taking only the token, with platform defaulting to "fcm".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
public data class PushToken @JvmOverloads constructor(
    @Keep val token: String,
    // Always written, even when it still holds the default
    @EncodeDefault @Keep val platform: String = "fcm",
)
