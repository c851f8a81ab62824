/*
 * Same routing as HttpCallback, but for calls whose successful body may be null. A null body is
 * passed straight to onSuccess rather than failing.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class HttpCallbackNullable<T> : Callback<T?>, HttpErrorCallback {
    override fun onResponse(call: Call<T?>?, response: Response<T?>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body())
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    override fun onFailure(call: Call<T?>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    abstract fun onSuccess(response: T?)
}
