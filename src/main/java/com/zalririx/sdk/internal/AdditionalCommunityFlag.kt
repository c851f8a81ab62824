/*
 * Maps a false flag to null so that only a true value is ever exposed.
 */
package com.zalririx.sdk.internal

data class AdditionalCommunityFlag(private val userHasAdditionalCommunity: Boolean = false) {
    val flag get() = if (userHasAdditionalCommunity) true else null
}
