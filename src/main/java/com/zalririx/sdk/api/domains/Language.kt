/*
 * Checks an IETF tag's length, then keeps only its language subtag.
 */
package com.zalririx.sdk.api.domains

import java.util.Locale

class Language private constructor(val languageTag: String) {
    companion object {
        @JvmStatic
        fun of(ietfLanguageTag: String): Language {
            require(ietfLanguageTag.isNotEmpty() && ietfLanguageTag.length <= 35) {
                "Invalid IETF language tag found: '$ietfLanguageTag'. Empty or too long."
            }

            // Drops region and script, e.g. "en-US" becomes "en"; a tag without a valid language
            // subtag yields an empty string.
            val languageTag = Locale.forLanguageTag(ietfLanguageTag).language
            require(languageTag.isNotEmpty()) { "Invalid IETF language tag found: $ietfLanguageTag" }

            return Language(languageTag)
        }
    }
}
