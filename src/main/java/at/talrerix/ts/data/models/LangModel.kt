package at.talrerix.ts.data.models

import app.config.AppLanguage

data class LangModel(
    val en: String? = null,
    val de: String? = null,
    val it: String? = null
) {
    /**
     * Returns the correct string for the
     * current language setting.
     */
    val localized: String
        get() {
            // Fall back to "de" as base, if desired language is not found
            return when (AppLanguage.getLanguageCode()) {
                "de" -> this.de
                "it" -> this.it
                "en" -> this.en
                else -> this.en
            } ?: this.de ?: ""
        }
}
