/*
 * Holds one shared Gson instance that reads and writes LocalDateTime and LocalDate values through
 * the registered type adapters; use it wherever those types are serialized.
 */
package app.config

import at.talrerix.ts.data.gsonConverters.LocalDateTimeTypeAdapter
import at.talrerix.ts.data.gsonConverters.LocalDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime

object GsonProvider {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .create()
}
