/*
 * Picks the language code: the selected language, else the device's, kept only if the flavor lists
 * it, else English.
 */
package app.config

import java.util.Locale

object AppLanguage {
    var selectedLanguage: Language2? = null

    fun getLanguageCode(): String {
        val currentLanguage = selectedLanguage?.languageId ?: Locale.getDefault().language
        return FlavorConfig.languages.find { it.languageId == currentLanguage }?.languageId ?: Language2.English.languageId
    }
}
