/*
 * Routes an internal error response to the matching callback on a dispatcher and reports whether
 * it did so. One overload is for dispatchers of authenticated calls, which also receive auth
 * errors. The other is for plain calls, which leave auth errors to the caller. Each returns true
 * after invoking a callback and false for the kinds it does not report, so the caller can fall
 * back to its own handling.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.DispatcherWithApiCall
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.AUTH_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.BAD_REQUEST_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.CONFLICT_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.NETWORK_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.NOT_FOUND_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.SERVER_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.UNKNOWN_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.WORKFLOW_ERROR
import java.io.IOException

object ErrorResponseHandler {
    @JvmStatic
    fun handleError(errorResponse: ErrorResponseInternal, dispatcher: DispatcherWithAuthedApiCall<*>): Boolean {
        when (errorResponse.kind) {
            SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            NETWORK_ERROR -> {
                val throwable = errorResponse.throwable
                // The dispatcher always receives an IOException: a throwable of that type is
                // passed as is, and anything else, including null, is replaced by a new
                // IOException.
                dispatcher.onNetworkError(if (throwable is IOException) {
                    throwable
                } else {
                    IOException("")
                })
            }
            AUTH_ERROR -> {
                dispatcher.onAuthError()
            }
            UNKNOWN_ERROR -> {
                // The response message and its throwable, which may be null, become the message
                // and cause of the new exception.
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            BAD_REQUEST_ERROR,
            CONFLICT_ERROR,
            NOT_FOUND_ERROR,
            WORKFLOW_ERROR  -> {
                // These kinds trigger no callback. For example, a NOT_FOUND_ERROR returns false,
                // leaving the handling to the caller.
                return false
            }
        }
        // Reached only after one of the dispatcher callbacks has run.
        return true
    }

    /**
     * Same routing for dispatchers without authentication. Here AUTH_ERROR gets no callback and
     * returns false, together with the other unreported kinds.
     */
    fun handleError(errorResponse: ErrorResponseInternal, dispatcher: DispatcherWithApiCall<*>): Boolean {
        when (errorResponse.kind) {
            SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            NETWORK_ERROR -> {
                val throwable = errorResponse.throwable
                dispatcher.onNetworkError(if (throwable is IOException) {
                    throwable
                } else {
                    IOException("")
                })
            }
            UNKNOWN_ERROR -> {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            BAD_REQUEST_ERROR,
            CONFLICT_ERROR,
            AUTH_ERROR,
            NOT_FOUND_ERROR,
            WORKFLOW_ERROR  -> {
                return false
            }
        }
        return true
    }
}
