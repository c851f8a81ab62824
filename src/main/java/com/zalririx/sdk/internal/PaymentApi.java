/*
 * Callback-based operations on payment profiles and their payment methods. Profiles can be
 * created, read, listed and activated; a profile's methods can be added, deleted and reordered.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Set;

/**
 * Every call returns void, so results arrive only through the callback. The activate, delete and
 * active-profile calls use the nullable callback variant.
 */
public interface PaymentApi {
    /**
     * Takes nothing but the callback, unlike createPaymentProfile, which also needs a name and
     * tags.
     */
    void createDefaultPaymentProfile(HttpCallback<PaymentProfile> callback);
    void getPaymentProfile(HttpCallback<PaymentProfile> callback);
    /**
     * The tags are plain strings, sent as given.
     */
    void createPaymentProfile(String name, Set<String> tags, HttpCallback<PaymentProfile> callback);
    void getActivePaymentProfile(HttpCallbackNullable<PaymentProfile> callback);
    void getPaymentProfiles(HttpCallback<List<PaymentProfile>> callback);
    void activatePaymentProfile(PaymentProfileId paymentProfileId, HttpCallbackNullable<PaymentProfile> callback);
    /**
     * Reordering sends a PaymentMethodsOrdering for one profile, and the callback receives a list
     * of PaymentMethodIdRest values rather than full PaymentMethod objects.
     */
    void reorderPaymentMethods(PaymentProfileId paymentProfileId, PaymentMethodsOrdering paymentMethodsOrdering, HttpCallback<List<PaymentMethodIdRest>> callback);
    /**
     * The callback is typed with okhttp3 ResponseBody, so a success carries the raw body rather
     * than a mapped model.
     */
    void deletePaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodId paymentMethodId, HttpCallbackNullable<ResponseBody> callback);
    /**
     * Takes a PaymentMethodDraft, and the callback receives a PaymentMethod.
     */
    void addPaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodDraft paymentMethodDraft, HttpCallback<PaymentMethod> callback);
}
