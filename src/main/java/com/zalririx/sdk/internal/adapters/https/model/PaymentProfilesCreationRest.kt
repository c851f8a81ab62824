/*
 * Serializable request body holding a profile name and a set of tags.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class PaymentProfilesCreationRest(
    val name: String, val tags: Set<String>
)
