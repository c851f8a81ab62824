/*
 * Caches the client's compatibility verdict from the info endpoint and reports it to a single
 * listener. refresh() answers from the cache once a definite value is held. While the value is
 * UNKNOWN or ERROR, it registers an info callback, stores the result, and raises an
 * unsupported-client state event when needed. addListener replaces any earlier listener, so it
 * must be called before refresh() for the answer to be seen.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.InfoRest

private const val TAG = "CompatibilityChecker"

internal class CompatibilityChecker(
    private val infoHttpAdapter: HttpCallbackRegistrar,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) :
    CompatibilityService {

    var compatibility: CompatibilityRest = CompatibilityRest.UNKNOWN
        /**
         * Java sees this getter as currentCompatibility(), and the setter stays public.
         */
        @JvmName("currentCompatibility") get

    override fun getCompatibility(): CompatibilityRest = compatibility

    var receiveCallback: CompatibilityService.CompatibilityListener? = null
        private set

    override fun refresh() {
        // ERROR counts as not yet known, so a failed fetch is tried again on the next refresh.
        if (compatibility != CompatibilityRest.UNKNOWN && compatibility != CompatibilityRest.ERROR) {
            receiveCallback?.onCompatibility(compatibility)
        } else {
            infoHttpAdapter.registerCallback(object : HttpCallback<InfoRest>() {
                override fun onSuccess(response: InfoRest) {
                    // A response lacking the field is stored as ERROR, which the next refresh
                    // retries.
                    compatibility = response.clientCompatibility ?: run {
                        Log.e(TAG, "clientCompatibility was not found in info response")
                        CompatibilityRest.ERROR
                    }
                    if (compatibility == CompatibilityRest.UNSUPPORTED) {
                        stateChangeEventListener(StateChangeEvent.UnsupportedClientVersionState)
                    }
                    receiveCallback?.onCompatibility(compatibility)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    compatibility = CompatibilityRest.ERROR
                    Log.e(TAG, "getCompatibilityAsync() onFailure: ${errorResponse.message}", errorResponse.throwable)
                    receiveCallback?.onCompatibility(compatibility)
                }
            })
        }
    }

    override fun addListener(receiveCallback: CompatibilityService.CompatibilityListener) {
        this.receiveCallback = receiveCallback
    }
}
