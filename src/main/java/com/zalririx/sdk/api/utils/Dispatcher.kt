package com.zalririx.sdk.api.utils

import java.io.IOException

/**
 * Receives the result of a request; the nested interfaces add the failures a request can have.
 */
interface Dispatcher<T> {
    fun onResult(result: T)

    interface NotFound {
        fun onNotFound()
    }

    interface WithApiCall {
        fun onServerError()
        fun onNetworkError(exception: IOException)
        fun onUnknownError(exception: Exception)
    }

    interface WithAuthedApiCall : WithApiCall {
        fun onAuthError()
    }
}
