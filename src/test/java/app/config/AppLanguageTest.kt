/*
 * Checks how AppLanguage.getLanguageCode picks a code: a selected language overrides the default
 * locale, and a language the flavor does not offer, whether selected or from the locale, yields
 * "en".
 */
package app.config

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class AppLanguageTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restore can put
     * this default back.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(deviceLocale)
        // selectedLanguage is static state on AppLanguage, so it must be cleared or it carries
        // into the next test.
        AppLanguage.selectedLanguage = null
    }

    @Test
    fun `the chosen language wins over the device's, and only languages of the flavor count`() {
        Locale.setDefault(Locale.GERMAN)
        assertEquals("de", AppLanguage.getLanguageCode())
        AppLanguage.selectedLanguage = Language2.English
        assertEquals("en", AppLanguage.getLanguageCode())
        // Italian is not offered by this flavor (VVT): English
        AppLanguage.selectedLanguage = Language2.Italian
        assertEquals("en", AppLanguage.getLanguageCode())
        AppLanguage.selectedLanguage = null
        Locale.setDefault(Locale.FRENCH)
        assertEquals("en", AppLanguage.getLanguageCode())
    }
}
