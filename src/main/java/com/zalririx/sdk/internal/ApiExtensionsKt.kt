package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.google.android.gms.tasks.Task
import kotlinx.serialization.decodeFromString
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Returns null when the service is missing or is not a LocationManager.
 */
fun Context.getLocationManager(): LocationManager? =
    getSystemService(Context.LOCATION_SERVICE) as? LocationManager

/**
 * Never returns null. A blank body, a JSON null body or an unparsable body each yield an
 * ErrorResponseImpl with the HTTP code and -1. The body string can only be read once.
 */
internal fun Response<*>.toErrorResponse() =
    errorBody()?.string()
        ?.takeIf { it.isNotBlank() }
        ?.let {
            try {
                json.run {
                    decodeFromString<ErrorResponseImpl?>(it)
                }
            } catch (e: Exception) {
                ErrorResponseImpl(
                    code(),
                    -1,
                    e.message ?: "Error body does not contain a well formed error"
                )
            }
        } ?: ErrorResponseImpl(
        code(),
        -1,
        "Empty error body"
    )

// one week in milliseconds
fun Instant.minusOneWeek() = minusMillis(604800000L)

fun Instant.minusMillis(millis: Long) =
    this.subtract(Duration.ofMillis(millis))

fun Instant.plusMillis(millis: Long) =
    this.add(Duration.ofMillis(millis))

fun Instant.plusDuration(duration: Duration) =
    this.add(duration)

fun Instant.durationFrom(instant: Instant) =
    Duration.between(instant, this)

/**
 * init takes part in the comparison, so it is returned for an empty iterable even if it is not an
 * element. Ties keep the earlier element, and selector runs twice per element.
 */
inline fun <T, R : Comparable<R>> Iterable<T>.maxBy(init: T, selector: (T) -> R): T {
    var maxElem: T = init

    for (e in this) {
        if (selector(e) > selector(maxElem)) {
            maxElem = e
        }
    }
    return maxElem
}

@Suppress("UNCHECKED_CAST")
internal fun <T> arrow.core.Either<*, T>.unwrapResult(): Result<T> =
    mapResult { it } as Result<T>

/**
 * The error side becomes a failure the same way as in mapResult: the ErrorResponseImpl's throwable,
 * else an ApiException with its code and message.
 */
internal fun <T> result.Result<ErrorResponseImpl, T>.toResult(): Result<T> =
    when (this) {
        is result.Result.Success -> Result.success(value)
        is result.Result.Failure -> Result.failure(value.throwable ?: ApiException(value.code, value.message))
    }

/**
 * A null mapped value becomes a failure. In the b_2 case, value must be an ErrorResponseImpl or the
 * cast throws, and its throwable takes precedence over a new ApiException.
 */
internal fun arrow.core.Either<*, *>.mapResult(mapper: (Any?) -> Any?): Result<Any> =
    when (this) {
        is arrow.core.Either.Right -> {
            val response = value
            mapper(response)
                ?.let {
                    Result.success(it)
                } ?: Result.failure(IllegalArgumentException("Couldn't map $response"))
        }

        is arrow.core.Either.Left -> {
            val errorImpl = value as ErrorResponseImpl
            val throwable = errorImpl.throwable

            Result
                .failure(throwable
                             ?: ApiException(
                                 errorImpl.code,
                                 errorImpl.message
                             )
                )
        }
    }

/**
 * Suspend until task is complete, or fails, and return the outcome; a failure is returned
 * as the error side of the result instead of being thrown
 *
 * Note that this assumes that the task will call back to the `onSuccess` and `onFailure` listeners.
 * If the task doesn't invoke one or the other in all cases the caller routine will remain suspended indefinitely
 */
internal suspend fun <T> Task<T>.awaitTask(): arrow.core.Either<Exception, T> {
    // suspendCoroutine does not react to coroutine cancellation; the caller resumes only through
    // one of the two listeners.
    return suspendCoroutine { continuation ->
        addOnFailureListener { exception ->
            continuation.resume(arrow.core.Either.Left(exception))
        }.addOnSuccessListener { result ->
            continuation.resume(arrow.core.Either.Right(result))
        }
    }
}
