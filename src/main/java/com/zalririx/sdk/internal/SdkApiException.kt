/*
 * Exception carrying a numeric API error code, a message, an optional JSON payload and an
 * ErrorType derived from the code by ErrorType.fromCode. The constructor taking an
 * ErrorResponseInternal keeps that response's throwable as the cause. It also reclassifies an
 * unrecognised code as NO_CONNECTION when the response kind is a network error.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

/**
 * Exception carrying an API error code and message.
 * [ErrorType] defines the nature of the error.
 */
class SdkApiException : Exception {

    val code: Int
    override val message: String?
    private val data: kotlinx.serialization.json.JsonElement?
    val errorType: ErrorType

    /**
     * Built this way, the exception has no payload and no cause.
     */
    constructor(code: Int, message: String) : super(message) {
        this.code = code
        this.message = message
        data = null
        errorType = ErrorType.fromCode(code)
    }

    /**
     * Construct from a [ErrorResponseInternal] object.
     *
     * An unknown error code reported as a network error is treated as [ErrorType.NO_CONNECTION].
     */
    constructor(errorResponse: ErrorResponseInternal) : super(
        errorResponse.message,
        errorResponse.throwable
    ) {
        code = errorResponse.code
        message = errorResponse.message
        data = errorResponse.data
        val fromCode = ErrorType.fromCode(code)
        // Example: code 500 with kind NETWORK_ERROR maps to UNKNOWN_API_ERROR and becomes
        // NO_CONNECTION. Code 504 with the same kind stays CONNECTION_TIMEOUT, because only the
        // unknown case is overridden.
        errorType =
            if (ErrorType.UNKNOWN_API_ERROR == fromCode &&
                ErrorResponseInternal.Kind.NETWORK_ERROR == errorResponse.kind
            ) {
                ErrorType.NO_CONNECTION
            } else {
                fromCode
            }
    }

    enum class ErrorType {
        UNKNOWN_API_ERROR,

        ALREADY_EXISTS,

        NOT_FOUND,

        USER_INSOLVENT,

        ENTITY_NOT_FOUND,

        UNABLE_TO_DISPLAY,

        USER_INFO_REQUIRED,

        STATION_NOT_FOUND,

        COMMUNITY_MISMATCH,

        TRACKER_NOT_ACTIVE,

        TRACKING_ELSEWHERE,

        TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION,

        NO_CONNECTION, // 503
        CONNECTION_TIMEOUT, // 504
        INTERNAL // -1
        ;

        companion object {
            /**
             * Return the Enum representation for `code`.
             */
            fun fromCode(code: Int): ErrorType {
                // Unlisted codes give UNKNOWN_API_ERROR. The TRACKER_NOT_ACTIVE and
                // TRACKING_ELSEWHERE codes are also compared as literals in
                // EventsBatchFlusher.close, so those two places must change together.
                return when (code) {
                    294913 -> UNABLE_TO_DISPLAY

                    33652737 -> ALREADY_EXISTS

                    50397184 -> NOT_FOUND
                    50528256 -> ENTITY_NOT_FOUND

                    67174656 -> USER_INFO_REQUIRED

                    50561027 -> STATION_NOT_FOUND

                    67207170 -> COMMUNITY_MISMATCH

                    67207169 -> TRACKER_NOT_ACTIVE

                    67207185 -> TRACKING_ELSEWHERE

                    67207172 -> USER_INSOLVENT

                    67207184 -> TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION

                    503 -> NO_CONNECTION
                    504 -> CONNECTION_TIMEOUT

                    -1 -> INTERNAL
                    else -> UNKNOWN_API_ERROR
                }
            }
        }
    }
}
