/*
 * Wraps a Retrofit call so that asynchronous failures reach the caller as domain exceptions.
 * enqueue wraps the caller's callback, and both transport failures and non-2xx responses go
 * through mapExceptionOfCall. That method builds an HttpExceptionMapper by reflection from the
 * method's ApiExceptionMapper annotation and the call's arguments. mapToDomainException then
 * chooses by exception type, and HTTP errors try that mapper first before falling back to
 * status-code rules.
 */
package at.talrerix.ts.data.remote.error

import at.talrerix.ts.data.remote.error.mappers.HttpExceptionMapper
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import java.io.IOException

/**
 * Wraps a Retrofit [Call] for mapping errors of the underlying call before they are delegated to the
 * caller.
 */
class CallWithErrorHandling(private val delegate: Call<Any>) : Call<Any> {
    override fun clone() = CallWithErrorHandling(delegate.clone())

    override fun timeout() = delegate.timeout()

    private fun mapHttpException(
        httpExceptionsMapper: HttpExceptionMapper?,
        remoteException: HttpException
    ): Exception {
        //try to map the exception based on annotations of the corresponding API method
        httpExceptionsMapper?.map(remoteException)?.let { mapped -> return mapped  }
        //fallback: try to map the exception based on the http response
        val tsErrorResponse = remoteException.tsErrorResponse
        // Fallback by status: 555, 422 or 500 become TsApiException carrying the parsed body,
        // which may be null. A 403 whose body resolves to code 3019 becomes ForceUpdateException,
        // and other 403s stay unchanged. Codes 501 through 510 become MaintenanceException.
        return when (remoteException.code()) {
            555, 422, 500 -> TsApiException(
                    tsErrorResponse,
                    remoteException
            )
            403 -> {
                if (tsErrorResponse?.resolvedCode == 3019) {
                    ForceUpdateException(remoteException)
                } else {
                    remoteException
                }
            }

            in 501..510 -> MaintenanceException()
            else -> remoteException
        }
    }

    /**
     * An IOException becomes NoConnectionException, and anything that is not an HttpException
     * becomes UnexpectedApiException wrapping the original.
     */
    private fun mapToDomainException(
        remoteException: Throwable,
        httpExceptionsMapper: HttpExceptionMapper? = null
    ): Exception = when (remoteException) {
        is IOException -> NoConnectionException()
        is HttpException -> mapHttpException(httpExceptionsMapper, remoteException)
        else -> UnexpectedApiException(remoteException)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(
            object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onFailure(call, mapExceptionOfCall(call, t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        callback.onResponse(call, response)
                    } else {
                        // Non-2xx responses are wrapped in HttpException, so they reach the caller
                        // only through onFailure and never through onResponse.
                        callback.onFailure(call, mapExceptionOfCall(call, HttpException(response)))
                    }
                }
            }
        )
    }

    /**
     * Synchronous execution returns the delegate's response as it is, without mapping.
     */
    override fun execute(): Response<Any> = delegate.execute()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun isExecuted(): Boolean = delegate.isExecuted

    fun mapExceptionOfCall(call: Call<Any>, t: Throwable): Exception {
        // Retrofit tags each request it builds with an Invocation holding the service method and
        // its arguments.
        val invocation = call.request().tag(Invocation::class.java)
        val annotation = invocation?.method()?.getAnnotation(ApiExceptionMapper::class.java)

        // a missing annotation or constructor makes the cast fail, which leaves the mapper null
        val mapper: HttpExceptionMapper? = try {
            // Only the first public constructor is used, and it receives the whole argument list
            // as its one parameter; reflection errors are caught below and leave no mapper.
            val constructor = annotation?.value?.java?.constructors?.firstOrNull()
            (if (annotation != null && constructor != null) {
                constructor.newInstance(invocation?.arguments())
            } else null) as HttpExceptionMapper
        } catch (e: Exception) {
            null
        }
        return mapToDomainException(t, mapper)
    }

    override fun request(): Request = delegate.request()
}
