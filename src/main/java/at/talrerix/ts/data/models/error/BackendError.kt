/*
 * Error body read by Gson; fields absent from the JSON keep their defaults, so numbers read 0 and
 * text null.
 */
package at.talrerix.ts.data.models.error

import com.google.gson.annotations.SerializedName

/**
 * ErrorResponse falls back to this code and status when its own are not sent.
 */
data class BackendError(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("code") val code: Int = 0,
    @field:SerializedName("status") val status: Int = 0,
    @field:SerializedName("statusCode") val statusCode: Int = 0,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("stack") val stack: String? = null,
    @field:SerializedName("orig") val orig: OrigCause? = null
)
