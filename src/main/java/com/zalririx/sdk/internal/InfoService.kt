/*
 * Fetches service info asynchronously. getInfo registers a callback with the HTTP adapter. On
 * success, the callback maps the InfoRest reply through InfoMapper and passes it to the
 * dispatcher. On failure, it hands the error and the same dispatcher to ErrorResponseHandler.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal class InfoService(private val infoHttpAdapter: HttpCallbackRegistrar) : Info {

    override fun getInfo(dispatcher: Info.GetInfoDispatcher) {
        infoHttpAdapter.registerCallback(InfoCallback(dispatcher))
    }

    /**
     * Keeps the requesting dispatcher, so both outcomes of one request reach the same caller.
     */
    private class InfoCallback(private val dispatcher: Info.GetInfoDispatcher) : HttpCallback<InfoRest>() {
        override fun onSuccess(response: InfoRest) {
            deliverInfo(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            ErrorResponseHandler.handleError(errorResponse, dispatcher)
        }

        fun deliverInfo(response: InfoRest) {
            dispatcher.onResult(InfoMapper.toInfo(response))
        }
    }
}
