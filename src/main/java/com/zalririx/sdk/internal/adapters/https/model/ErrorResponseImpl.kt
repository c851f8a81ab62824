/*
 * Serializable error value that holds an HTTP status, code, message and optional JSON data, or
 * wraps the throwable of a failed call, and sorts itself into a Kind. Status checks run first, so
 * the throwable decides the kind only when no status rule matches.
 */
package com.zalririx.sdk.internal.adapters.https.model

import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

@Serializable
class ErrorResponseImpl : ErrorResponseInternal {
    override val isMadeFromThrowable: Boolean get() = throwable != null
    @Transient override var throwable: Throwable? = null
        private set
    /**
     * Example: status 503 falls in 500..511 and gives SERVER_ERROR. The throwable constructor sets
     * status -1, so an IOException gives NETWORK_ERROR and any other throwable gives
     * UNKNOWN_ERROR.
     */
    override val kind: Kind get() {
        return when {
            status == 401 || status == 403 -> Kind.AUTH_ERROR
            status in 500..511 -> Kind.SERVER_ERROR
            status == 404 -> Kind.NOT_FOUND_ERROR
            status == 400 -> Kind.BAD_REQUEST_ERROR
            status == 409 -> Kind.CONFLICT_ERROR
            status == 422 -> Kind.WORKFLOW_ERROR
            isCausedByIo -> Kind.NETWORK_ERROR
            else -> Kind.UNKNOWN_ERROR
        }
    }
    private val isCausedByIo: Boolean get() {
        return if (throwable != null) {
            throwable is IOException
        } else {
            false
        }
    }

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonElement? = null,
    ) : super(status, code, message, data)

    /**
     * Status and code of -1 match no status rule in kind.
     */
    constructor(throwable: Throwable) : this (-1, -1, throwable.message) {
        this.throwable = throwable
    }

    override fun toString(): String {
        return "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"
    }

}
