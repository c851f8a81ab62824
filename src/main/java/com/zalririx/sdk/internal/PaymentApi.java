package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;

import java.util.Set;

/**
 * Every call returns void, so results arrive only through the callback. The delete, remove and
 * default-profile calls use the nullable callback variant.
 */
public interface PaymentApi {
    void fetchPaymentMethods(HttpCallback callback);
    void fetchPaymentMethodOptions(HttpCallback callback);
    /**
     * The tags parameter is a raw Set, so the element type is not checked at compile time.
     */
    void createPaymentProfile(String name, Set tags, HttpCallback callback);
    void fetchDefaultPaymentProfile(HttpCallbackNullable callback);
    void fetchPaymentProfiles(HttpCallback callback);
    void deletePaymentProfile(PaymentProfileId paymentProfileId, HttpCallbackNullable callback);
    void updatePaymentMethodsOrdering(PaymentProfileId paymentProfileId, PaymentMethodsOrdering paymentMethodsOrdering, HttpCallback callback);
    void removePaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodId paymentMethodId, HttpCallbackNullable callback);
    void addPaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodDraft paymentMethodDraft, HttpCallback callback);
}
