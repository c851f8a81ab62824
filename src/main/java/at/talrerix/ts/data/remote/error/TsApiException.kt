package at.talrerix.ts.data.remote.error

import at.talrerix.ts.data.models.error.ErrorResponse

/**
 * A domain exception for mapping failed HTTP responses to a meaningful type.
 *
 * @see CallWithErrorHandling
 */
class TsApiException(
    val errorResponse: ErrorResponse? = null,
    override val cause: Throwable? = null
) : Exception()
