/*
 * Adapts a callback that expects a typed body to Retrofit calls returning raw JSON, decoding the
 * body with the given serializer before passing it on.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SerializingCallback<T>
/**
 * @param delegateCallback Callback by wrapping into which we create this callback.
 */(private val delegateCallback: Callback<T>,
    /**
     * Serializer used to deserialize body from JSON to POJO.
     */
    private val serializer: KSerializer<T>
) : Callback<JsonElement> {

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        // Every call to the delegate passes null as the call, so delegates cannot inspect or
        // cancel the original request.
        delegateCallback.onFailure(null, t)
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val decoded: Response<T>
        // A null body makes the !! throw, and that or a decoding error becomes a failure. The
        // delegate therefore gets either one decoded success or one onFailure. The success
        // response is rebuilt from the decoded value and the original headers only.
        try {
            decoded = Response.success(
                json.decodeFromJsonElement(serializer, response.body()!! as JsonElement),
                response.headers()
            )
        } catch (ex: Exception) {
            delegateCallback.onFailure(null, ex)
            return
        }
        delegateCallback.onResponse(
            null,
            decoded
        )
    }
}
