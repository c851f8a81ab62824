/*
 * Keeps the active labels in a concurrent map and formats them on lookup. reload fills the map for
 * the app language and records that language. replaceLabels swaps the contents without changing
 * currentLanguage.
 */
package labels

import app.config.AppLanguage
import logging.AppLogger
import java.text.MessageFormat
import java.util.concurrent.ConcurrentHashMap

class LabelStore(
    private val labelsParser: LabelParser
) : Labels {

    private var labelCache = ConcurrentHashMap<String, String>()
    var currentLanguage: String? = null
        private set

    override fun translate(id: String, vararg args: Any?): String {
        // An unknown id is returned unchanged as its own text.
        val pattern = labelCache[id] ?: return id

        return if (args.isEmpty()) {
            pattern
        } else {
            // The arguments fill MessageFormat placeholders such as {0}.
            MessageFormat.format(pattern, *args)
        }
    }

    fun reload() {
        val language = AppLanguage.getLanguageCode()

        val map = labelsParser.loadLabels(language)

        labelCache.clear()
        labelCache.putAll(map)

        currentLanguage = language

        AppLogger.i("Labels parsed: ${labelCache.size}")
    }

    fun replaceLabels(newLabels: HashMap<String, String>) {
        labelCache.clear()
        labelCache.putAll(newLabels)
    }
}
