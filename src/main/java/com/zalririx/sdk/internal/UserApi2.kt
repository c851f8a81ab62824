/*
 * Serves user and payment requests over one authorized Retrofit instance. User, pass, consent and
 * notification requests go to the UserService that Retrofit generates. Every method that takes
 * payment types is forwarded unchanged to a PaymentProfileApi built from the same Retrofit. Each
 * method enqueues its call asynchronously and reports only through the caller's callback, so none
 * blocks or returns a value. Only pass paging wraps the callback, because that endpoint returns
 * raw JSON.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal class UserApi2(authorized: Retrofit) : UserApi, PaymentApi {

    /**
     * Built from the same authorized Retrofit, so payment requests share the configuration used
     * for user requests.
     */
    private val delegate: PaymentProfileApi = PaymentProfileApi(authorized)

    /**
     * Retrofit builds this implementation from the annotations on the UserService interface below.
     */
    private val service: UserService = authorized.create(UserService::class.java)

    override fun fetchPage(page: Page, callback: PagedHttpCallback<PassRest>) {
        // Sends the page size and the after cursor as query parameters. Retrofit leaves a null
        // cursor out of the URL. The raw JSON response goes through SerializingCallback with
        // PassListSerializer before the paged callback sees it.
        service.fetchPassPage(page.items(), page.after())
            .enqueue(SerializingCallback(callback, PassListSerializer))
    }

    override fun acceptGtcs(acceptedGtcs: AcceptedGtcs, callback: HttpCallback<AcceptedGtcs>) {
        // Sent with PUT. The response body is decoded as AcceptedGtcs and handed to the callback.
        service.postAcceptedGtcs(acceptedGtcs).enqueue(callback)
    }

    override fun acceptPrivacyPolicy(acceptedPp: AcceptedPp, callback: HttpCallback<AcceptedPp>) {
        service.postAcceptedPp(acceptedPp).enqueue(callback)
    }

    override fun fetchNotificationSettings(callback: HttpCallback<NotificationSettingsImpl>) {
        service.fetchNotificationSettings().enqueue(callback)
    }

    override fun redeemPromoCode(promoCodeEntry: PromoCodeEntry, callback: HttpCallback<PromoCodeEntry>) {
        // Uses POST to create a new promo code entry, unlike the PUT used for consents, settings
        // and the push token.
        service.postPromoCode(promoCodeEntry).enqueue(callback)
    }

    override fun registerPushToken(pushToken: PushToken, callback: HttpCallback<ResponseBody>) {
        // The callback gets the raw ResponseBody, because no typed result is decoded for this
        // endpoint.
        service.updatePushToken(pushToken).enqueue(callback)
    }

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    ) {
        // From here on, each payment method is a direct pass-through to PaymentProfileApi. This
        // class does no checking or mapping of its own.
        delegate.addPaymentMethod(paymentProfileId, paymentMethodDraft, callback)
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
        delegate.deletePaymentMethod(paymentProfileId, paymentMethodId, callback)
    }

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethodIdRest>>
    ) {
        delegate.reorderPaymentMethods(paymentProfileId, paymentMethodsOrdering, callback)
    }

    override fun activatePaymentProfile(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>
    ) {
        delegate.activatePaymentProfile(paymentProfileId, callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        delegate.getPaymentProfiles(callback)
    }

    override fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        delegate.getActivePaymentProfile(callback)
    }

    override fun createPass(pass: PassRest, callback: HttpCallback<PassRest>) {
        // Creates a pass by POST to the same path that fetchPage reads with GET.
        service.createPass(pass).enqueue(callback)
    }

    override fun updateNotificationSettings(
        notificationSettings: NotificationSettingsImpl,
        callback: HttpCallback<NotificationSettingsImpl>
    ) {
        service.updateNotificationSettings(notificationSettings).enqueue(callback)
    }

    override fun linkCommunity(originalCommunityId: OriginalCommunityId, callback: HttpCallback<OriginalCommunityId>) {
        // Posts the community id. The decoded response id is passed to the callback.
        service.setOriginalCommunity(originalCommunityId).enqueue(callback)
    }

    override fun updateUserDetails(userDetails: UserDetailsImpl, callback: HttpCallback<UserDetailsImpl>) {
        // This endpoint targets v2/users/me, while refreshUser reads v1/users/me.
        service.updateUserDetails(userDetails).enqueue(callback)
    }

    override fun updateUserValue(passId: String, callback: HttpCallbackNullable<ResponseBody>) {
        // Sends DELETE to v1/users/me/passes/{passId} with the given string as the id. The
        // callback is nullable because the call is typed Call<ResponseBody?>.
        service.deletePass(passId).enqueue(callback)
    }

    override fun createPaymentProfile(name: String, tags: Set<String>, callback: HttpCallback<PaymentProfile>) {
        delegate.createPaymentProfile(name, tags, callback)
    }

    override fun refreshUser(callback: HttpCallback<UserDetailsImpl>) {
        service.getUser().enqueue(callback)
    }

    override fun getPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        delegate.getPaymentProfile(callback)
    }

    override fun createDefaultPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        delegate.createDefaultPaymentProfile(callback)
    }

    /**
     * Each annotation pairs a method with an HTTP verb and a path. Paths without a leading slash
     * are resolved against the Retrofit base URL.
     */
    interface UserService {

        /**
         * Returns untyped JSON and leaves decoding to the serializer that fetchPage supplies.
         */
        @GET("v1/users/me/passes")
        fun fetchPassPage(
            @Query("items")
            pageSize: Int,
            @Query("after") afterCursor: String?
        ): Call<kotlinx.serialization.json.JsonElement>

        @PUT("v1/users/me/acceptedGtcs")
        fun postAcceptedGtcs(@Body body: AcceptedGtcs): Call<AcceptedGtcs>

        @PUT("v1/users/me/acceptedPp")
        fun postAcceptedPp(@Body body: AcceptedPp): Call<AcceptedPp>

        @POST("v1/users/me/promoCodeEntries")
        fun postPromoCode(@Body body: PromoCodeEntry): Call<PromoCodeEntry>

        @PUT("v1/users/me/pushToken")
        fun updatePushToken(@Body body: PushToken): Call<ResponseBody>

        @POST("v1/users/me/passes")
        fun createPass(@Body body: PassRest): Call<PassRest>

        @GET("v1/users/me/notificationSettings")
        fun fetchNotificationSettings(): Call<NotificationSettingsImpl>

        @PUT("v1/users/me/notificationSettings")
        fun updateNotificationSettings(@Body body: NotificationSettingsImpl): Call<NotificationSettingsImpl>

        @POST("v1/users/me/originalCommunity")
        fun setOriginalCommunity(@Body body: OriginalCommunityId): Call<OriginalCommunityId>

        @PUT("v2/users/me")
        fun updateUserDetails(@Body body: UserDetailsImpl): Call<UserDetailsImpl>

        /**
         * Retrofit URL-encodes the passId value before putting it into the path.
         */
        @DELETE("v1/users/me/passes/{passId}")
        fun deletePass(@Path("passId") id: String): Call<ResponseBody?>

        @GET("v1/users/me")
        fun getUser(): Call<UserDetailsImpl>
    }
}
