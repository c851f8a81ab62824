/*
 * Wraps one originalCommunity string in a serializable object with a named field.
 */
package com.zalririx.sdk.internal.domains.user

import kotlinx.serialization.Serializable

@Serializable
internal data class OriginalCommunityId(val originalCommunity: String)
