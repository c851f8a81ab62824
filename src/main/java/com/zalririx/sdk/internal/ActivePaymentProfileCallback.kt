/*
 * Adapts a nullable payment-profile HTTP result to the dispatcher. A present profile is delivered
 * as a result, while a missing body and every failure share one error path.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable

class ActivePaymentProfileCallback(private val dispatcher: UserPayments.ActivePaymentProfileDispatcher) :
    HttpCallbackNullable<PaymentProfile>() {

    override fun onSuccess(profile: PaymentProfile?) {
        if (profile != null) {
            dispatcher.onResult(profile)
            return
        }
        // A null body becomes a synthetic 204 error, so it takes the same failure route as a real
        // HTTP error.
        onFailure(ErrorResponseImpl(204, 204, "Empty PaymentProfile."))
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        // Shared handling runs first, and only when it returns false does this choose between
        // not-found and unknown.
        if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
            if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                dispatcher.onNotFound()
            } else {
                dispatcher.onUnknownError(
                    Exception(errorResponse.message, errorResponse.throwable)
                )
            }
        }
    }
}
