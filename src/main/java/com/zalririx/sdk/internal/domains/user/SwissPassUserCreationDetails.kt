/*
 * Two kotlinx-serializable records: a language with three identifier strings, and a nested Draft.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.SwissPassToken
import kotlinx.serialization.Serializable

@Serializable
internal  data class SwissPassUserCreationDetails(
    val language: String,
    val swissPassId: String,
    val userExtId: String,
    val userId: String,
) {
    /**
     * Draft holds a SwissPassToken in place of the identifiers, alongside the language.
     */
    @Serializable
    data class Draft(
        val swissPassToken: SwissPassToken,
        val language: String
    )
}
