package at.talrerix.ts.data.remote.error.mappers

import retrofit2.HttpException

/**
 * Abstract class for mapping [HttpException] instances by means of bound entities.
 */
abstract class HttpExceptionMapper(protected val callArguments: List<String>) {

    /**
     * Tries to map the provided [httpException] to a specialized exception.
     *
     * This method is intended as an entry point for custom mappers to map HTTP Exceptions to domain
     * specific exception types by using bound entities such as the parameters the HTTP call was
     * performed with.
     *
     * Analyzes the provided [httpException] and maps it to a specialized exception if possible,
     * otherwise `null` will be returned.
     *
     * @see at.talrerix.ts.data.remote.error.CallWithErrorHandling
     * @see at.talrerix.ts.data.remote.error.ApiExceptionMapper
     */
    abstract fun map(httpException: HttpException): Exception?
}
