/*
 * Turns the callback-based fetchCheckIns request into a suspending call that returns the tracker
 * data as Right or the error response as Left.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Bridges the callback-based request to a suspending call.
internal object CallbackAwaiter {
    suspend fun await(api: TrackingHttpApi): Either<ErrorResponseInternal, TrackerDataRest> {
        // The caller stays suspended until onSuccess or onFailure resumes it, so a callback that
        // never fires leaves the caller suspended.
        return suspendCancellableCoroutine { cont ->
            api.fetchCheckIns(object : HttpCallback<TrackerDataRest>() {
                override fun onSuccess(trackerData: TrackerDataRest) {
                    cont.resume(trackerData.right())
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    cont.resume(errorResponse.left())
                }
            })
        }
    }
}
