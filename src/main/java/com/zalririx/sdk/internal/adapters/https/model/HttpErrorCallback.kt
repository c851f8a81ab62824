package com.zalririx.sdk.internal.adapters.https.model

/**
 * The failure side shared by the HTTP callbacks: an error response, or a transport error wrapped
 * as one.
 */
interface HttpErrorCallback {
    fun onFailure(errorResponse: ErrorResponseInternal)
}
