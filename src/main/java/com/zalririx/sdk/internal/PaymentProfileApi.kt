/*
 * Implements PaymentApi over a Retrofit service for the current user's payment profiles and
 * payment methods. Each method unwraps typed ids to their string value, builds a request body
 * where one is needed, and enqueues the Retrofit call with the caller's callback. Results
 * therefore arrive asynchronously, and no method returns anything. The nested service interface
 * fixes the paths and HTTP verbs. Calls whose response body may be missing are typed nullable and
 * paired with HttpCallbackNullable.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class PaymentProfileApi(
    authorized: Retrofit,
) : PaymentApi {
    /**
     * The service is created once from the authorized Retrofit passed in, so every call below goes
     * through that client's configuration.
     */
    private val api: PaymentProfileService = authorized.create(PaymentProfileService::class.java)

    override fun createDefaultPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        // Posts an empty map as the draft body to the v1 collection path, whereas
        // createPaymentProfile posts a name and tags to the v2 path.
        api.postPaymentProfileDraft(mapOf()).enqueue(callback)
    }

    override fun getPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        api.getPaymentProfile().enqueue(callback)
    }

    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        callback: HttpCallback<PaymentProfile>,
    ) {
        api.postPaymentProfile(PaymentProfilesCreationRest(name, tags)).enqueue(callback)
    }

    override fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        api.getActivePaymentProfile().enqueue(callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        api.getPaymentProfiles().enqueue(callback)
    }

    override fun activatePaymentProfile(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>,
    ) {
        // The id fills the path placeholder, and the response body may be absent, which is why
        // this call uses the nullable callback.
        api.activatePaymentProfile(paymentProfileId.value()).enqueue(callback)
    }

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethodIdRest>>,
    ) {
        // Each PaymentMethodId in the ordering is wrapped as a PaymentMethodIdRest in the same
        // order, and the list is then wrapped in PaymentMethodsOrderingRest. For example, an
        // ordering of [a, b] becomes a body listing a and then b, sent with PUT.
        api.putPaymentProcessingConfig(
            paymentProfileId.value(),
            paymentMethodsOrdering.ordering.map { PaymentMethodIdRest(it.value()) }.let(::PaymentMethodsOrderingRest),
        ).enqueue(callback)
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>,
    ) {
        // Both ids go into the path, and the raw ResponseBody, possibly null, is handed to the
        // callback without parsing.
        api.deletePaymentMethod(paymentProfileId.value(), paymentMethodId.value()).enqueue(callback)
    }

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>,
    ) {
        // The draft domain object is sent as the body as it is, with no Rest mapping, unlike the
        // ordering above.
        api.postPaymentMethod(paymentProfileId.value(), paymentMethodDraft).enqueue(callback)
    }

    interface PaymentProfileService {

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/active")
        fun activatePaymentProfile(
            @Path("paymentProfileId") paymentProfileId: String,
        ): Call<PaymentProfile?>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig")
        fun putPaymentProcessingConfig(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodsOrdering: PaymentMethodsOrderingRest,
        ): Call<List<PaymentMethodIdRest>>

        @GET("v1/users/me/paymentProfiles/active")
        fun getActivePaymentProfile(): Call<PaymentProfile?>

        @GET("v1/users/me/paymentProfiles")
        fun getPaymentProfiles(): Call<List<PaymentProfile>>

        /**
         * This reads the singular paymentProfile path, which is a different endpoint from the
         * paymentProfiles collection read by getPaymentProfiles.
         */
        @GET("v1/users/me/paymentProfile")
        fun getPaymentProfile(): Call<PaymentProfile>

        @POST("v2/users/me/paymentProfiles")
        fun postPaymentProfile(
            @Body paymentProfilesCreationRest: PaymentProfilesCreationRest,
        ): Call<PaymentProfile>

        @POST("v1/users/me/paymentProfiles")
        fun postPaymentProfileDraft(
            @Body draft: Map<String, String>,
        ): Call<PaymentProfile>

        @POST("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods")
        fun postPaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodDraft: PaymentMethodDraft,
        ): Call<PaymentMethod>

        @DELETE("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}")
        fun deletePaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Path("paymentMethodId") paymentMethodId: String,
        ): Call<ResponseBody?>
    }
}
