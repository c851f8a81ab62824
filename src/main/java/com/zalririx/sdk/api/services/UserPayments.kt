/*
 * Declares the payment operations a user offers: creating, deleting and reordering payment methods
 * inside a payment profile, and creating, fetching and activating payment profiles. No method
 * returns a value; each outcome is delivered through a dispatcher typed to its success payload.
 * Every dispatcher extends DispatcherWithAuthedApiCall, and some add callbacks for specific
 * refusals. Calls that act on a payment method take a PaymentProfileId as well as the method's own
 * identifier.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

interface UserPayments {

    /**
     * Create a payment method for a payment profile
     */
    fun createPaymentMethod(
            paymentProfileId: PaymentProfileId,
            paymentMethodDraft: PaymentMethodDraft,
            dispatcher: CreatePaymentMethodDispatcher
    )

    /**
     * Create a payment profile with a name and tags
     */
    fun createPaymentProfile(
            name: String,
            tags: Set<String>,
            dispatcher: CreatePaymentProfileDispatcher
    )

    /**
     * Overload without a name or tags that reports through the same dispatcher, so the same
     * callbacks, onAlreadyExists included, apply to it.
     */
    fun createPaymentProfile(dispatcher: CreatePaymentProfileDispatcher)

    /**
     * Delete a payment method for a payment profile
     */
    fun deletePaymentMethod(
            paymentProfileId: PaymentProfileId,
            paymentMethodId: PaymentMethodId,
            deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher
    )

    /**
     * Fetch an active payment profile.
     */
    fun getActivePaymentProfile(dispatcher: ActivePaymentProfileDispatcher)

    /**
     * Set an active payment profile.
     */
    fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, dispatcher: ActivePaymentProfileDispatcher)

    /**
     * Get the payment profile
     */
    fun getPaymentProfile(dispatcher: GetPaymentProfileDispatcher)

    /**
     * Get all payment profiles
     */
    fun getPaymentProfiles(dispatcher: GetPaymentProfilesDispatcher)

    /**
     * Update order of payment methods for an existing profile
     */
    fun orderPaymentMethod(
            paymentProfileId: PaymentProfileId,
            paymentMethodsOrdering: PaymentMethodsOrdering,
            dispatcher: OrderPaymentMethodDispatcher
    )

    /**
     * Shared by both createPaymentProfile overloads. On success it receives the created
     * PaymentProfile.
     */
    interface CreatePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.WithAuthedApiCall {
        fun onAlreadyExists()
    }

    /**
     * Shared by getActivePaymentProfile and setActivePaymentProfile, so both report the resulting
     * PaymentProfile.
     */
    interface ActivePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    /**
     * On success it receives the list of PaymentMethodId values rather than a profile. An unknown
     * method and an unknown profile each get their own callback.
     */
    interface OrderPaymentMethodDispatcher : DispatcherWithAuthedApiCall<List<PaymentMethodId>>, Dispatcher.NotFound {
        fun onPaymentMethodNotFound()
        fun onPaymentProfileDoesNotExist()
    }

    interface GetPaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfilesDispatcher : DispatcherWithAuthedApiCall<List<PaymentProfile>>, Dispatcher.NotFound

    /**
     * A rejected payment method is reported through its own callback, separate from the generic
     * failures.
     */
    interface CreatePaymentMethodDispatcher : DispatcherWithAuthedApiCall<PaymentMethod>, Dispatcher.NotFound {
        fun onPaymentMethodRejected()
    }

    /**
     * Success carries Unit. Deletion can be refused for unsettled transactions or an active
     * tracker, and each case has its own callback.
     */
    interface DeletePaymentMethodDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onUsedByUnsettledTransactions()
        fun onUserHasActiveTracker()
    }
}
