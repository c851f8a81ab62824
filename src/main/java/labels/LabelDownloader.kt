/*
 * Refreshes a language's labels from the labels service at most once per day. When the stored
 * timestamp for the language is more than a day old, it fetches the JSON, flattens it with
 * LabelParser and swaps it into the LabelStore. It then writes the raw JSON to app-private storage
 * as labels_<language>.json and records the current time. Any failure is logged, and the timestamp
 * stays unchanged, so the next call tries again.
 */
package labels

import android.content.Context
import api.LabelsService
import app.config.TimeProvider
import logging.AppLogger
import prefs.SharedPrefs
import java.io.OutputStreamWriter
import java.util.concurrent.TimeUnit

class LabelDownloader(
    private val context: Context,
    private val labelsService: LabelsService,
    private val labels: LabelStore,
    private val labelParser: LabelParser,
    private val sharedPreferences: SharedPrefs,
    private val serverTime: TimeProvider
) {

    companion object {
        private val cacheDuration = TimeUnit.DAYS.toMillis(1)
    }

    private fun isCacheExpired(languageId: String): Boolean {
        val lastUpdate = sharedPreferences.getLastLabelUpdate(languageId)
        // The check is strictly greater, so exactly one day after the last update the cache still
        // counts as valid.
        return serverTime.getCurrentMillis() - lastUpdate > cacheDuration
    }

    private fun saveLastUpdate(language: String) {
        sharedPreferences.setLastLabelUpdate(language, serverTime.getCurrentMillis())
        AppLogger.i("LastLabelUpdateTimestamp set")
    }

    @Suppress("TooGenericExceptionCaught")
    private fun writeFile(context: Context, filename: String, json: String) {
        try {
            context.openFileOutput(filename, Context.MODE_PRIVATE).use {
                OutputStreamWriter(it).use {
                    it.write(json)
                    it.flush()
                }
            }
        } catch (e: Exception) {
            AppLogger.e(e, "Could not save file")
            // The error is logged and rethrown, so checkLocalLabels catches it and skips
            // saveLastUpdate.
            throw e
        }
    }

    suspend fun checkLocalLabels(language: String) {
        if (isCacheExpired(language)) {
            @Suppress("TooGenericExceptionCaught")
            try {
                AppLogger.i("Local labels are outdated")
                val json = labelsService.getLabels(language)
                val map = labelParser.parseLabels(language, json)
                labels.replaceLabels(map)

                // This runs after replaceLabels, so if the write fails, the in-memory labels are
                // already new but the timestamp is not saved.
                writeFile(context, "labels_$language.json", json.toString())
                saveLastUpdate(language)
            } catch (ex: Exception) {
                AppLogger.error("Could not fetch labels: " + ex.message)
            }
        } else {
            AppLogger.i("Local labels are still valid")
        }
    }
}
