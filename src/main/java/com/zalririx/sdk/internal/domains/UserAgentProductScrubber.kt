package com.zalririx.sdk.internal.domains

/**
 * Scrubs name/version product tokens. Spaces become underscores, so "My App" becomes "My_App".
 */
object UserAgentProductScrubber {
    // Map all characters not in the following set to an underscore.
    // The set is: lowercase and uppercase letters, digits, '-', '.', '_'
    fun scrub(product: String): String = product.replace(Regex("[^a-zA-Z0-9-._]"), "_")
}
