/*
 * Fetches the label texts for one language as raw JSON, which the caller parses.
 */
package api

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Path

interface LabelsService {

    @GET("api/labels/{lang}")
    suspend fun getLabels(@Path("lang") language: String): JsonElement
}
