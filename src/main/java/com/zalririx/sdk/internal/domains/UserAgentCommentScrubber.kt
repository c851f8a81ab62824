package com.zalririx.sdk.internal.domains

/**
 * Scrubs user-agent comment text. Each disallowed character becomes one underscore, so "A/B (C)"
 * becomes "A_B _C_".
 */
object UserAgentCommentScrubber {
    // Map all characters not in the following set to an underscore.
    // The set is: lowercase and uppercase letters, digits, '-', '.', ',', '_' and space
    fun scrub(comment: String): String = comment.replace(Regex("[^a-zA-Z0-9-.,_ ]"), "_")
}
