/*
 * Maps LocalDate to and from JSON strings for Gson. Both directions use
 * DateTimeFormatter.ISO_LOCAL_DATE, so a written value parses back to the same date. Null input
 * gives null output both ways.
 */
package at.talrerix.ts.data.gsonConverters

import timber.log.Timber
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateTypeAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): LocalDate?{
        // A non-string element or text not in ISO yyyy-MM-dd form is logged and yields null
        // rather than failing the document.
        try {
            return json?.asString?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
        } catch (e: Exception){
            Timber.e(e)
        }

        return null
    }

    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // ISO_LOCAL_DATE pads month and day to two digits. Years above 9999 are written with a
        // leading plus sign.
        return src?.let {  DateTimeFormatter.ISO_LOCAL_DATE.format(it) }
            ?.let {
                JsonPrimitive(
                    it
                )
            }
    }

}
