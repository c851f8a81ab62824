package at.talrerix.ts.data.remote.error.mappers

import at.talrerix.ts.data.remote.error.UserAddedCardInvalidException
import at.talrerix.ts.data.remote.error.tsErrorResponse
import retrofit2.HttpException

/**
 * An [HttpExceptionMapper] for mapping the exception of the card status check call.
 *
 * In particular, it is intended for handling invalid user added payment methods.
 */
class CardStatusCheckExceptionMapper(parameters: List<String>) : HttpExceptionMapper(parameters) {
    /**
     * Returning null hands the exception to the status-code fallback, where any other 422 becomes
     * TsApiException.
     */
    override fun map(httpException: HttpException): Exception? {
        if (httpException.code() == 422) {
            val errorResponse = httpException.tsErrorResponse
            if (errorResponse?.resolvedCode == 40105) {
                return UserAddedCardInvalidException()
            }
        }
        return null
    }
}
