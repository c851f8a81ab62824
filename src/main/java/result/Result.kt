package result

/**
 * Outcome of a check or a request: [Success] holds the value, [Failure] the error.
 */
sealed class Result<out E, out T> {
    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val value: E) : Result<E, Nothing>()
}
