/*
 * Serializable REST model implementing JourneyV3Community with just an id and a name, both kept
 * from shrinking by @Keep.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3Community
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class JourneyV3CommunityRest(
    @Keep override val id: String,
    @Keep override val name: String,
) : JourneyV3Community
