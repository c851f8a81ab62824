/*
 * Turns label JSON into a flat map from dotted keys to strings. loadLabels reads
 * labels_<lang>.json from app-private storage, which LabelDownloader writes, or the bundled asset
 * labels/source_<lang>.json if that file is missing. parseLabels takes the object under the
 * language code and then "ts_hybrid", and flattenEntries walks the nested objects recursively. A
 * failure anywhere in loadLabels gives an empty map, while a failure in one top-level entry only
 * drops the rest of that entry.
 */
package labels

import android.content.Context
import app.config.GsonProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import logging.AppLogger
import java.io.FileNotFoundException
import java.io.InputStreamReader

class LabelParser(
    private val context: Context
) {

    private val gson = GsonProvider.gson

    private fun labelsSourcePath(lang: String) = "labels/source_$lang.json"
    private fun labelsCachePath(lang: String) = "labels_$lang.json"

    private fun openLabelsStream(lang: String) = try {
        context.openFileInput(labelsCachePath(lang))
    } catch (e: FileNotFoundException) {
        context.assets.open(labelsSourcePath(lang))
    }

    private fun flattenEntries(
        map: HashMap<String, String>,
        entry: Map.Entry<*, *>,
        key: String
    ) {
        // If a top-level value is a plain string, this cast throws, and parseLabels logs the error
        // and skips it.
        val obj = entry.value as LinkedTreeMap<*, *>
        for (item in obj.entries) {
            if (item.value is String) {
                // For {"home":{"title":"Hi","menu":{"open":"Open"}}}, this yields home.title to Hi
                // and home.menu.open to Open.
                map[key + item.key] = item.value.toString()
            } else {
                flattenEntries(
                    map,
                    item,
                    key + item.key + "."
                )
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun loadLabels(lang: String): HashMap<String, String> = try {
        // read the cached labels file, or the bundled asset if there is none

        openLabelsStream(lang).use { inputStream ->
            JsonReader(InputStreamReader(inputStream)).use { reader ->
                val json = JsonParser.parseReader(reader)

                parseLabels(lang, json)
            }
        }
    } catch (e: Exception) {
        AppLogger.d(e)
        hashMapOf()
    }

    fun parseLabels(lang: String, jsonElement: JsonElement): HashMap<String, String> {
        val map = HashMap<String, String>()

        val jsonP =
            jsonElement.asJsonObject.get(lang).asJsonObject
                .get("ts_hybrid")

        // With Any as the target, Gson builds JSON objects as LinkedTreeMap, which flattenEntries
        // relies on.
        val obj = gson.fromJson(jsonP, Any::class.java) as LinkedTreeMap<*, *>

        for (entry in obj.entries) {
            try {
                // Keys that were added before an exception stay in the map.
                flattenEntries(map, entry, entry.key.toString() + ".")
            } catch (e: Exception) {
                AppLogger.warn(
                    e,
                    "Invalid label (%s): %s",
                    lang,
                    entry
                )
            }
        }

        return map
    }
}
