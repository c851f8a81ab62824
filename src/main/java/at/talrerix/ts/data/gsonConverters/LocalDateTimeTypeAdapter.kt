/*
 * Converts LocalDateTime to and from JSON string primitives for Gson. Reading goes through
 * DateFormatter.parseDateTime, while writing uses the formatter of the yyyy_MM_dd_T_HH_mm_ss_SSS
 * pattern. Because the two directions use different helpers, a round trip only works if that
 * parser accepts the written text.
 */
package at.talrerix.ts.data.gsonConverters

import timber.log.Timber
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import datetime.DateFormat2
import datetime.DateFormatter
import java.lang.reflect.Type
import java.time.LocalDateTime

class LocalDateTimeTypeAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): LocalDateTime?{
        // Parse failures, including a non-string element, are logged and yield null instead of
        // aborting the surrounding document.
        try {
            // A null json returns null from inside the try without calling the parser.
            return json?.asString?.let { DateFormatter.parseDateTime(it) }
        } catch (e: Exception){
            Timber.e(e)
        }

        return null
    }

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source yields a null element rather than a JsonPrimitive.
        return src?.let { DateFormat2.yyyy_MM_dd_T_HH_mm_ss_SSS.createFormatter().format(it) }
            ?.let {
                JsonPrimitive(
                    it
                )
            }
    }

}
