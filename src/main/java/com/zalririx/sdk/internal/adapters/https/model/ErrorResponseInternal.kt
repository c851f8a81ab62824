/*
 * Abstract serializable base that passes status, code, message and data up to ErrorResponse.
 * Subclasses must expose a wrapped throwable, say whether one is present, and give a Kind.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
abstract class ErrorResponseInternal : ErrorResponse {
    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonElement?,
    ) : super(status, code, message, data)

    abstract val throwable: Throwable?

    abstract val isMadeFromThrowable: Boolean

    abstract val kind: Kind

    /**
     * UNKNOWN_ERROR is the category for errors that fit no other entry.
     */
    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR,
    }
}
