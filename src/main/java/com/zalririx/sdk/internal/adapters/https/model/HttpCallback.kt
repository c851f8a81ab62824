/*
 * Retrofit callback that sends a successful response's body, which must not be null, to onSuccess
 * and sends an error response, converted by toErrorResponse, to onFailure. Transport failures are
 * wrapped through ErrorResponseImpl's throwable constructor.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class HttpCallback<T : Any> : Callback<T>, HttpErrorCallback {
    override fun onResponse(call: Call<T>?, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body()!!)
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    override fun onFailure(call: Call<T>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    abstract fun onSuccess(response: T)
}
