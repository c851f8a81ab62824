package at.talrerix.ts.data.models

/**
 * A generic class that holds a value with its loading status.
 */
sealed class Response<out T> {
    /**
     * Sealed, so a when over Response covers these three cases with no else branch.
     */
    data class Loading<out T>(val start: Boolean) : Response<T>()

    data class Success<out T>(val value: T) : Response<T>()

    data class Failure<out T>(val throwable: Throwable) : Response<T>()
}
