/*
 * Loads labels into LabelStore for the language AppLanguage holds as selected, once from a file
 * written into app storage and once from the labels bundled with the app. It checks key lookups
 * and slot filling. The selected language is global, so restore clears it after each test.
 */
package labels

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppLanguage
import app.config.Language2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun restore() {
        AppLanguage.selectedLanguage = null
    }

    @Test
    fun `labels load from the downloaded file as dotted keys, unknown keys come back as the key`() {
        AppLanguage.selectedLanguage = Language2.German
        context.openFileOutput("labels_de.json", Context.MODE_PRIVATE).use {
            // The file nests labels under the language and ts_hybrid. Keys below that are joined
            // with dots, so general/ok becomes general.ok.
            it.write("""{"de":{"ts_hybrid":{"general":{"ok":"OK","greeting":"Hallo {0}"}}}}""".toByteArray())
        }
        val store = LabelStore(LabelParser(context))

        // Lookups come after reload, which reads the file written above.
        store.reload()

        assertEquals("de", store.currentLanguage)
        assertEquals("OK", store.translate("general.ok"))
        // {0} takes the first value passed after the key.
        assertEquals("Hallo Anna", store.translate("general.greeting", "Anna"))
        // A missing key comes back unchanged instead of raising an error.
        assertEquals("general.missing", store.translate("general.missing"))
    }

    @Test
    fun `without a downloaded file the bundled labels are used, and a label fills its slots with the values in order`() {
        AppLanguage.selectedLanguage = Language2.English
        val store = LabelStore(LabelParser(context))

        store.reload()

        // 2 and 3 fill the title's slots in the order given.
        assertEquals("Discount card 2 of 3", store.translate("discountCard.title.text", 2, 3))
        // numbers keep their digits: no grouping in the year
        assertEquals("Expires 03/2027", store.translate("sj.mysmartjourney.myPaymentInstrument.subtext2", 3, 2027))
    }
}
