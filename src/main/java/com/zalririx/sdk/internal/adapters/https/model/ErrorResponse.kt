/*
 * Serializable error body holding a status, a numeric code, an optional message and arbitrary JSON
 * data; the class and its properties are open to subclassing.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
open class ErrorResponse(
    open val status: Int,
    open val code: Int,
    open val message: String?,
    open val data: JsonElement?,
) {
    companion object {
        /**
         * Shared fallback instance, with -1 as both status and code and no data.
         */
        val unknownError =
            ErrorResponse(
                status = -1,
                code = -1,
                message = "unknown error",
                data = null,
            )
    }
}
