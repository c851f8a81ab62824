package result

/**
 * Outcome of a check or a request: [Success] holds the value, [Failure] the error.
 */
sealed class Result<out E, out T> {
    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val value: E) : Result<E, Nothing>()
}

val Result<*, *>.isSuccess: Boolean get() = this is Result.Success

/** Merges a result nested in a result of the same error type into one. */
fun <E, T> Result<E, Result<E, T>>.flatten(): Result<E, T> = when (this) {
    is Result.Success -> value
    is Result.Failure -> this
}

/** Runs [block], giving its value as a success and anything it throws as a failure. */
inline fun <T> runCatching(block: () -> T): Result<Throwable, T> =
    try {
        Result.Success(block())
    } catch (e: Throwable) {
        Result.Failure(e)
    }
