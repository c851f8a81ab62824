/*
 * Implements the user payment operations by passing each call to the PaymentApi adapter together
 * with a callback that turns the HTTP outcome into calls on the caller's dispatcher. Every
 * callback first hands a failure to ErrorResponseHandler.handleError, and only when that returns
 * false does it choose a specific dispatcher method from the error kind or numeric code. Anything
 * left over goes to onUnknownError with an Exception built from the error message and throwable.
 * Successes are forwarded unchanged, except deletion, which reports Unit whatever body arrives.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.UserPayments.*
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import okhttp3.ResponseBody

internal class UserPaymentsImpl(
    private val userHttpAdapter: PaymentApi
) : UserPayments {

    /**
     * This overload sends no name or tags and asks the adapter for a default profile; both
     * overloads report a conflict through onAlreadyExists.
     */
    override fun createPaymentProfile(dispatcher: CreatePaymentProfileDispatcher) {
        userHttpAdapter.createDefaultPaymentProfile(CreatePaymentProfileCallback(dispatcher))
    }

    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: CreatePaymentProfileDispatcher
    ) {
        userHttpAdapter.createPaymentProfile(name, tags, CreatePaymentProfileWithTagsCallback(dispatcher))
    }

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: CreatePaymentMethodDispatcher
    ) {
        userHttpAdapter.addPaymentMethod(
            paymentProfileId,
            paymentMethodDraft,
            CreatePaymentMethodCallback(dispatcher)
        )
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher
    ) {
        userHttpAdapter.deletePaymentMethod(
            paymentProfileId,
            paymentMethodId,
            DeletePaymentMethodCallback(deletePaymentMethodDispatcher)
        )
    }

    override fun getActivePaymentProfile(dispatcher: ActivePaymentProfileDispatcher) {
        userHttpAdapter.getActivePaymentProfile(ActivePaymentProfileCallback(dispatcher))
    }

    override fun getPaymentProfile(dispatcher: GetPaymentProfileDispatcher) {
        userHttpAdapter.getPaymentProfile(GetPaymentProfileCallback(dispatcher = dispatcher))
    }

    override fun getPaymentProfiles(dispatcher: GetPaymentProfilesDispatcher) {
        userHttpAdapter.getPaymentProfiles(GetPaymentProfilesCallback(dispatcher))
    }

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: OrderPaymentMethodDispatcher
    ) {
        // The ordering is passed through as given, and the callback forwards the server's list of
        // method IDs to the dispatcher.
        userHttpAdapter.reorderPaymentMethods(
            paymentProfileId,
            paymentMethodsOrdering,
            OrderPaymentMethodCallback(dispatcher)
        )
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: ActivePaymentProfileDispatcher
    ) {
        // Activation reuses ActivePaymentProfileCallback, so its results and errors reach the
        // dispatcher the same way as in getActivePaymentProfile.
        userHttpAdapter.activatePaymentProfile(
            paymentProfileId,
            ActivePaymentProfileCallback(dispatcher)
        )
    }

    /**
     * A CONFLICT_ERROR kind becomes onAlreadyExists, and any other error the shared handler leaves
     * becomes onUnknownError.
     */
    private class CreatePaymentProfileCallback(
        private val dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) : HttpCallback<PaymentProfile>() {
        override fun onSuccess(response: PaymentProfile) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // A true result from the shared handler ends processing here; only a false result lets
            // the kind-specific branches run.
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.CONFLICT_ERROR -> dispatcher.onAlreadyExists()
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This class applies the same mapping as CreatePaymentProfileCallback but is separate, so
     * changing the error handling for tagged creation does not change default creation.
     */
    private class CreatePaymentProfileWithTagsCallback(
        private val dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) : HttpCallback<PaymentProfile>() {
        override fun onSuccess(response: PaymentProfile) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.CONFLICT_ERROR -> dispatcher.onAlreadyExists()
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A NOT_FOUND_ERROR kind becomes onNotFound, and the success value is a single profile.
     */
    private class GetPaymentProfileCallback(
        private val dispatcher: UserPayments.GetPaymentProfileDispatcher
    ) : HttpCallback<PaymentProfile>() {
        override fun onSuccess(response: PaymentProfile) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The failure mapping matches GetPaymentProfileCallback, and an empty list still counts as a
     * success and goes to onResult, not onNotFound.
     */
    private class GetPaymentProfilesCallback(
        private val dispatcher: UserPayments.GetPaymentProfilesDispatcher
    ) : HttpCallback<List<PaymentProfile>>() {
        override fun onSuccess(response: List<PaymentProfile>) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    private class CreatePaymentMethodCallback(
        private val dispatcher: UserPayments.CreatePaymentMethodDispatcher,
    ) : HttpCallback<PaymentMethod>() {

        override fun onSuccess(response: PaymentMethod) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Conditions are checked in order, so an error whose kind is NOT_FOUND_ERROR
                // reports onNotFound even if its code is 67240704.
                when {
                    errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                        dispatcher.onNotFound()
                    }
                    // Only this exact code leads to onPaymentMethodRejected; every other code with
                    // a different kind ends in onUnknownError.
                    errorResponse.code == 67240704 -> {
                        dispatcher.onPaymentMethodRejected()
                    }
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    private class DeletePaymentMethodCallback(
        private val dispatcher: UserPayments.DeletePaymentMethodDispatcher,
    ) : HttpCallbackNullable<ResponseBody>() {

        override fun onSuccess(response: ResponseBody?) {
            dispatcher.onResult(Unit)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Unlike the other callbacks, this one matches only the numeric code and ignores
                // kind, so a NOT_FOUND_ERROR kind without one of the listed codes ends in
                // onUnknownError.
                when (errorResponse.code) {
                    // Either of these two codes reports onNotFound.
                    50462720,
                    50397184 -> dispatcher.onNotFound()
                    // Codes 67371521 and 67371524 each lead to their own dedicated dispatcher
                    // method.
                    67371521 -> {
                        dispatcher.onUserHasActiveTracker()
                    }
                    67371524 -> {
                        dispatcher.onUsedByUnsettledTransactions()
                    }
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    private class OrderPaymentMethodCallback(
        private val dispatcher: UserPayments.OrderPaymentMethodDispatcher,
    ) : HttpCallback<List<PaymentMethodIdRest>>() {

        override fun onSuccess(response: List<PaymentMethodIdRest>) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Order matters: kind NOT_FOUND_ERROR or code 50397184 is tested first, so code
                // 50462720 reaches onPaymentProfileDoesNotExist only when the kind is something
                // else.
                when {
                    errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR ||
                        errorResponse.code == 50397184 -> {
                        dispatcher.onNotFound()
                    }
                    errorResponse.code == 50561031 -> {
                        dispatcher.onPaymentMethodNotFound()
                    }
                    // DeletePaymentMethodCallback maps this same code to onNotFound, so the two
                    // operations report it differently.
                    errorResponse.code == 50462720 -> {
                        dispatcher.onPaymentProfileDoesNotExist()
                    }
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }
    }
}
