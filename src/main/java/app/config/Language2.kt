/*
 * Supported languages keyed by two-letter code; findByLanguageId returns null for any code not
 * listed.
 */
package app.config

enum class Language2(val languageId: String) {
    German("de"),
    English("en"),
    Italian("it");

    companion object {
        fun findByLanguageId(languageId: String): Language2? {
            return entries.firstOrNull { it.languageId == languageId }
        }
    }
}
