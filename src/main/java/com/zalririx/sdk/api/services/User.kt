package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Extends UserPayments, so every implementation also provides the payment profile and payment
 * method calls.
 */
interface User : UserPayments {

    /**
     * Removes the locally stored authorization token related to the currently running SDK
     */
    fun localLogout()

    /**
     * Retrieve the access token that has been stored.
     * If nothing is there yet,
     * this will return null
     */
    fun getAuthorizationToken(): ZalririxAuthorizationToken?

    /**
     * set the user's GTCs
     * @param acceptedGtcs the details to send to the API
     */
    fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, dispatcher: SetAcceptedGtcsDispatcher)

    /**
     * set the user's PP
     * @param acceptedPp the details to send to the API
     */
    fun setAcceptedPp(acceptedPp: AcceptedPp, dispatcher: SetAcceptedPpDispatcher)

    /**
     * Provide the token that will be used by the API to send push notifications
     * to the current device
     */
    fun updatePushNotificationToken(pushToken: PushToken, dispatcher: DispatcherWithAuthedApiCall<Unit>)

    /**
     *  Retrieve the user's PII
     * if available
     */
    fun getUserDetails(dispatcher: GetUserDetailsDispatcher)

    /**
     * Set the information behind the access token
     * that has been received by server side
     */
    @Deprecated("This method is deprecated")
    fun setUserDetails(userDetails: UserDetails, dispatcher: SetUserDetailsDispatcher)

    /**
     * Update the information (PII)
     * corresponding to the access token
     * @param update the diff to apply on the existing PII
     */
    fun updateUserDetails(update: UserDetails.Update, dispatcher: SetUserDetailsDispatcher)

    /**
     * Enter a promocode
     */
    fun enterPromoCode(promoCodeEntry: PromoCodeEntry, dispatcher: EnterPromoCodeDispatcher)

    /**
     *  Get paginated user's passes
     */
    fun getPasses(page: Page, dispatcher: GetPassesDispatcher)

    /**
     * Create a pass for use for the current user
     */
    fun createPass(pass: Pass, dispatcher: CreatePassDispatcher)

    /**
     * Delete the pass with the given id
     */
    fun deletePass(passId: String, dispatcher: DeletePassDispatcher)

    /**
     * Set the original community of this user in case not set yet
     */
    fun setOriginalCommunity(originalCommunityId: CommunityId, dispatcher: SetOriginalCommunityDispatcher)

    /**
     * Retrieve the current user notification settings
     */
    fun getNotificationSettings(dispatcher: GetNotificationSettingsDispatcher)

    /**
     * Update the current user notification settings
     */
    fun updateNotificationSettings(
            notificationSettings: NotificationSettings,
            dispatcher: UpdateNotificationSettingsDispatcher
    )

    /**
     * Besides the common and NotFound outcomes, reports the less recent GTC version case through
     * its own callback.
     */
    interface SetAcceptedGtcsDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onLessRecentVersionOfGtcs()
    }

    /**
     * Same shape as SetAcceptedGtcsDispatcher, with a callback for the less recent PP version
     * case.
     */
    interface SetAcceptedPpDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onLessRecentVersionOfPp()
    }

    interface GetUserDetailsDispatcher : DispatcherWithAuthedApiCall<UserDetails>, Dispatcher.NotFound
    /**
     * Shared by setUserDetails and updateUserDetails, so a partial update can still end in
     * onFirstOrLastNameMissing.
     */
    interface SetUserDetailsDispatcher : DispatcherWithAuthedApiCall<UserDetails>, Dispatcher.NotFound {
        fun onFirstOrLastNameMissing()
    }

    /**
     * Each promo code rejection has its own callback, and implementers must handle all six;
     * success returns the PromoCodeEntry.
     */
    interface EnterPromoCodeDispatcher : DispatcherWithAuthedApiCall<PromoCodeEntry>, Dispatcher.NotFound {
        fun onInvalidInCurrentCommunity()
        fun onInvalidInThisContext()
        fun onPromoCodeAlreadyUsed()
        fun onPromoCodeDoesNotExist()
        fun onPromoCodeUsedMoreThanOnce()
        fun onPromoCodeRejected()
    }

    interface DeletePassDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound
    /**
     * On success returns the created Pass; each refusal reason has a separate callback.
     */
    interface CreatePassDispatcher : DispatcherWithAuthedApiCall<Pass>, Dispatcher.NotFound {
        fun onPersonalDataNotMatchingCardData()
        fun onPassActiveOnAnotherDevice()
        fun onPassCannotBeCreated()
        fun onAlreadyExists()
        fun onZoneNotFound()
    }

    /**
     * Delivers one page of passes for the Page passed to getPasses.
     */
    interface GetPassesDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Pass>>, Dispatcher.NotFound

    interface GetNotificationSettingsDispatcher : DispatcherWithAuthedApiCall<NotificationSettings>, Dispatcher.NotFound
    interface UpdateNotificationSettingsDispatcher : DispatcherWithAuthedApiCall<NotificationSettings>, Dispatcher.NotFound
    /**
     * Pairs with setOriginalCommunity, which only sets a community not yet set; an existing one is
     * reported through onOriginalCommunityAlreadyExist.
     */
    interface SetOriginalCommunityDispatcher : DispatcherWithAuthedApiCall<CommunityId>, Dispatcher.NotFound {
        fun onOriginalCommunityAlreadyExist()
    }
}
