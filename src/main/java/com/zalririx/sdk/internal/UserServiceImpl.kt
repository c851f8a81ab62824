/*
 * Implements the User service by turning each call into one request on userApi and wrapping the
 * caller's dispatcher in a callback made for that operation. On success, each callback maps the
 * response and passes it to dispatcher.onResult. On failure, each callback first offers the error
 * to ErrorResponseHandler.handleError, and checks the error kind or numeric code only when that
 * shared handler returns false. Payment methods are delegated to a UserPaymentsImpl built on the
 * same userApi. Updating user details takes two requests in sequence: a refresh reads the current
 * details, and its callback sends the merged result. Fetching user details also pushes client
 * options and additional community IDs to the optional handlers held by this service.
 */
package com.zalririx.sdk.internal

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
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.ResponseBody

/**
 * Implementation of the {@link com.zalririx.sdk.api.services.User}
 */
internal class UserServiceImpl(
    private val userApi: UserApi,
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val clientOptionsHandler: SubscriptionFilter?,
    private val additionalCommunityListeners: List<ResultListener2>?
) : User,
    UserPayments by UserPaymentsImpl(userApi) {

    /**
     * Reads the token held by the broadcaster without any request, and returns null when no token
     * is stored.
     */
    override fun getAuthorizationToken(): ZalririxAuthorizationToken? = tokenStorage.getToken()

    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) {
        // The callback receives this service so that, on success, it can reach
        // clientOptionsHandler and additionalCommunityListeners.
        userApi.refreshUser(
            GetUserDetailsCallback(
                dispatcher,
                this
            )
        )
    }

    override fun setUserDetails(
        updateUserDetails: UserDetails,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        // The cast requires a UserDetailsImpl; any other UserDetails implementation throws
        // ClassCastException here, before a request is made. The object is sent whole, whereas
        // updateUserDetails merges a partial update into fresh server data.
        userApi.updateUserDetails(
            updateUserDetails as UserDetailsImpl,
            SetUserDetailsCallback(
                dispatcher
            )
        )
    }

    override fun updateUserDetails(
        update: UserDetails.Update,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        // Refreshes first so that update is applied to the latest server copy;
        // UpdateUserDetailsCallback then issues the write. If the refresh fails, the chain stops
        // and no write is sent.
        userApi.refreshUser(
            UpdateUserDetailsCallback(update, this, dispatcher)
        )
    }

    override fun getPasses(
        page: Page,
        dispatcher: User.GetPassesDispatcher
    ) {
        // The page goes to the API unchanged, and GetPassesCallback passes the returned nextPage
        // through untouched.
        userApi.fetchPage(page, GetPassesCallback(dispatcher))
    }

    /**
     * A null pass, or a pass whose id() is null, passes the check; only a pass that already
     * carries an ID throws.
     */
    private fun ensurePassIdUnset(pass: Pass?) {
        if (pass != null && pass.id() != null) {
            throw RuntimeException("Passes can't be created if the ID is already set")
        }
    }

    override fun createPass(
        pass: Pass,
        dispatcher: User.CreatePassDispatcher
    ) {
        // The check runs synchronously, so a pass with an ID throws straight to the caller, and
        // the dispatcher gets no callback and no request is sent.
        ensurePassIdUnset(pass)
        // The domain pass is converted to its REST form before sending; the response comes back as
        // PassRest and is mapped back in CreatePassCallback.
        userApi.createPass(
            PassRestMapper.toRest(
                pass
            ),
            CreatePassCallback(dispatcher)
        )
    }

    override fun deletePass(
        passId: String,
        dispatcher: User.DeletePassDispatcher
    ) {
        // Only the pass ID is sent, and DeletePassCallback reports Unit whatever body comes back.
        userApi.updateUserValue(
            passId,
            DeletePassCallback(dispatcher)
        )
    }

    override fun getNotificationSettings(
        dispatcher: User.GetNotificationSettingsDispatcher
    ) {
        userApi.fetchNotificationSettings(
            GetNotificationSettingsCallback(dispatcher)
        )
    }

    override fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: User.UpdateNotificationSettingsDispatcher
    ) {
        // Same precondition as setUserDetails: the settings must be a NotificationSettingsImpl, or
        // the cast throws before any request.
        userApi.updateNotificationSettings(
            notificationSettings as NotificationSettingsImpl,
            UpdateNotificationSettingsCallback(dispatcher)
        )
    }

    override fun enterPromoCode(
        promoCodeEntry: PromoCodeEntry,
        dispatcher: User.EnterPromoCodeDispatcher
    ) {
        userApi.redeemPromoCode(
            promoCodeEntry,
            EnterPromoCodeCallback(dispatcher)
        )
    }

    override fun setAcceptedPp(
        acceptedPp: AcceptedPp,
        dispatcher: User.SetAcceptedPpDispatcher
    ) {
        userApi.acceptPrivacyPolicy(
            acceptedPp,
            SetAcceptedPpCallback(dispatcher)
        )
    }

    override fun setAcceptedGtcs(
        acceptedGtcs: AcceptedGtcs,
        dispatcher: User.SetAcceptedGtcsDispatcher
    ) {
        userApi.acceptGtcs(
            acceptedGtcs,
            SetAcceptedGtcsCallback(dispatcher)
        )
    }

    override fun setOriginalCommunity(
        originalCommunity: CommunityId,
        dispatcher: User.SetOriginalCommunityDispatcher
    ) {
        // The CommunityId is unwrapped to its raw value for the request;
        // SetOriginalCommunityCallback wraps the value the server returns, not the value sent.
        userApi.linkCommunity(
            OriginalCommunityId(originalCommunity.value()),
            SetOriginalCommunityCallback(dispatcher)
        )
    }

    override fun updatePushNotificationToken(
        pushToken: PushToken,
        dispatcher: DispatcherWithAuthedApiCall<Unit>
    ) {
        // This callback has no branch for a specific kind or code, so any failure the shared
        // handler leaves unhandled becomes onUnknownError.
        userApi.registerPushToken(pushToken, UpdatePushNotificationTokenCallback(dispatcher))
    }

    override fun localLogout() {
        // Clears the stored token without a server request, and with notifyListeners set to false,
        // so listeners of the broadcaster are not told of this logout.
        tokenStorage.clearToken(notifyListeners = false)
    }

    /**
     * First stage of updateUserDetails: keeps the partial update, the service and the caller's
     * dispatcher across the refresh request, then starts the write.
     */
    internal class UpdateUserDetailsCallback(
        private val update: UserDetails.Update,
        private val service: UserServiceImpl,
        private val dispatcher: User.SetUserDetailsDispatcher
    ) : HttpCallback<UserDetailsImpl>() {

        override fun onSuccess(o: UserDetailsImpl) {
            handleUserDetails(o as UserDetailsImpl)
        }

        internal fun handleUserDetails(response: UserDetailsImpl) {
            // applying(update) merges the partial update into the freshly fetched details, and the
            // cast requires its result to be a UserDetailsImpl. The write result goes to the same
            // dispatcher through a second callback, so the caller sees a single outcome for both
            // requests.
            service.userApi.updateUserDetails(
                response.applying(update) as UserDetailsImpl,
                SetUserDetailsAfterUpdateCallback(dispatcher)
            )
        }

        /**
         * Covers only failures of the refresh; the missing-name code is checked only in
         * SetUserDetailsAfterUpdateCallback, which handles the write.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                        dispatcher.onNotFound()
                    else ->
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        /**
         * Second stage of updateUserDetails; it maps outcomes the same way SetUserDetailsCallback
         * does for a direct set.
         */
        private class SetUserDetailsAfterUpdateCallback(private val dispatcher: User.SetUserDetailsDispatcher) :
            HttpCallback<UserDetailsImpl>() {

            override fun onSuccess(o: UserDetailsImpl) {
                handleUserDetails(o as UserDetailsImpl)
            }

            fun handleUserDetails(response: UserDetailsImpl) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    // Branches are tried in order, so an error of kind NOT_FOUND_ERROR with code
                    // 17105409 goes to onNotFound, not onFirstOrLastNameMissing.
                    when {
                        (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) -> {
                            dispatcher.onNotFound()
                        }
                        (errorResponse.code == 17105409) -> {
                            dispatcher.onFirstOrLastNameMissing()
                        }
                        else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        }

    }

    private class GetUserDetailsCallback(
        private val dispatcher: User.GetUserDetailsDispatcher,
        internal val service: UserServiceImpl
    ) : HttpCallback<UserDetailsImpl>() {

        override fun onSuccess(o: UserDetailsImpl) {
            handleUserDetails(o as UserDetailsImpl)
        }

        fun handleUserDetails(response: UserDetailsImpl) {
            // The caller gets the result before the side effects run, so an exception thrown by
            // the filter handler or a listener comes after the dispatcher has been notified.
            dispatcher.onResult(response)
            // A null clientOptions replaces the current filters with an empty set rather than
            // keeping earlier ones; when no handler was supplied, this step is skipped.
            service.clientOptionsHandler?.setFilters(response.clientOptions() ?: setOf())
            // Copied to a local val so the null check smart-casts it. When it is null, no listener
            // is called, so listeners keep whatever IDs they last received.
            val additionalIds = response.additionalCommunityIds
            if (additionalIds != null) {
                service.additionalCommunityListeners?.forEach { it.onResult(additionalIds) }
            }
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                        dispatcher.onNotFound()
                    else ->
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    /**
     * Maps paged PassRest responses to domain passes for getPasses.
     */
    private class GetPassesCallback(private val dispatcher: User.GetPassesDispatcher) :
        PagedHttpCallback<PassRest>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                        dispatcher.onNotFound()
                    else ->
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        override fun onSuccess(response: PagedContainer<PassRest>) {
            // Only items are mapped; the new container reuses the response's nextPage, so the
            // caller pages on with the server's cursor.
            val mappedPasses = PassMapper.toPassList(
                response.items
            )
            dispatcher.onResult(
                PagedContainer(
                    response.nextPage,
                    mappedPasses
                )
            )
        }
    }

    private class CreatePassCallback(private val dispatcher: User.CreatePassDispatcher) :
        HttpCallback<PassRest>() {

        override fun onSuccess(o: PassRest) {
            handlePassResponse(o as PassRest)
        }

        internal fun handlePassResponse(response: PassRest) {
            // A successful response can still decode to UnknownPassTypeRest. That case is reported
            // as onPassCannotBeCreated, the same outcome as failure code 67207181, and is not
            // passed to PassMapper.
            if (response is UnknownPassTypeRest) {
                dispatcher.onPassCannotBeCreated()
            } else {
                dispatcher.onResult(PassMapper.toPass(response))
            }
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // The first matching branch wins: the NOT_FOUND_ERROR kind is checked before any
                // code, and each code maps to exactly one dispatcher method.
                when {
                    errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    errorResponse.code == 50561028 -> dispatcher.onZoneNotFound()
                    errorResponse.code == 67207179 -> dispatcher.onPersonalDataNotMatchingCardData()
                    errorResponse.code == 67207180 -> dispatcher.onPassActiveOnAnotherDevice()
                    errorResponse.code == 67207181 -> dispatcher.onPassCannotBeCreated()
                    errorResponse.code == 67207186 -> dispatcher.onAlreadyExists()
                    else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    /**
     * Uses the nullable callback base so that a response with no body still counts as success.
     */
    private class DeletePassCallback(private val dispatcher: User.DeletePassDispatcher)
        : HttpCallbackNullable<ResponseBody>() {

        override fun onSuccess(o: ResponseBody?) {
            handleDeleteResponse(o as ResponseBody?)
        }

        internal fun handleDeleteResponse(response: ResponseBody?) {
            // The body is ignored; a successful delete always reports Unit.
            dispatcher.onResult(Unit)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    private class GetNotificationSettingsCallback(private val dispatcher: User.GetNotificationSettingsDispatcher) :
        HttpCallback<NotificationSettingsImpl>() {

        override fun onSuccess(o: NotificationSettingsImpl) {
            handleNotificationSettings(o as NotificationSettingsImpl)
        }

        internal fun handleNotificationSettings(response: NotificationSettingsImpl) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                        dispatcher.onNotFound()
                    else ->
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    private class UpdateNotificationSettingsCallback(private val dispatcher: User.UpdateNotificationSettingsDispatcher) : HttpCallback<NotificationSettingsImpl>() {

        override fun onSuccess(o: NotificationSettingsImpl) {
            handleNotificationSettings(o as NotificationSettingsImpl)
        }

        internal fun handleNotificationSettings(response: NotificationSettingsImpl) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                        dispatcher.onNotFound()
                    else ->
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    private class EnterPromoCodeCallback(private val dispatcher: User.EnterPromoCodeDispatcher) :
        HttpCallback<PromoCodeEntry>() {

        override fun onSuccess(o: PromoCodeEntry) {
            handlePromoCodeResponse(o as PromoCodeEntry)
        }

        internal fun handlePromoCodeResponse(response: PromoCodeEntry) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Codes are consulted only when the kind is not NOT_FOUND_ERROR. For example, code
                // 67240197 with another kind leads to onPromoCodeAlreadyUsed, and an unlisted code
                // leads to onUnknownError.
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        262657 -> dispatcher.onPromoCodeRejected()
                        67240193 -> dispatcher.onPromoCodeDoesNotExist()
                        67240194 -> dispatcher.onPromoCodeUsedMoreThanOnce()
                        67240195 -> dispatcher.onInvalidInThisContext()
                        67240196 -> dispatcher.onInvalidInCurrentCommunity()
                        67240197 -> dispatcher.onPromoCodeAlreadyUsed()
                        else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        }
    }

    private class SetAcceptedPpCallback(private val dispatcher: User.SetAcceptedPpDispatcher) :
        HttpCallback<AcceptedPp>() {

        override fun onSuccess(o: AcceptedPp) {
            handleAcceptedPp(o as AcceptedPp)
        }

        internal fun handleAcceptedPp(response: AcceptedPp) {
            // The echoed AcceptedPp is discarded; the caller receives only Unit.
            dispatcher.onResult(Unit)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> if (errorResponse.code == 67207178) {
                        dispatcher.onLessRecentVersionOfPp()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        }
    }

    private class SetAcceptedGtcsCallback(private val dispatcher: User.SetAcceptedGtcsDispatcher) :
        HttpCallback<AcceptedGtcs>() {

        override fun onSuccess(o: AcceptedGtcs) {
            handleAcceptedGtcs(o as AcceptedGtcs)
        }

        internal fun handleAcceptedGtcs(response: AcceptedGtcs) {
            // As with the privacy policy, the server's AcceptedGtcs is dropped and Unit is
            // reported.
            dispatcher.onResult((Unit))
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> if (errorResponse.code == 67207177) {
                        dispatcher.onLessRecentVersionOfGtcs()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        }
    }

    private class SetOriginalCommunityCallback(private val dispatcher: User.SetOriginalCommunityDispatcher) :
        HttpCallback<OriginalCommunityId>() {

        override fun onSuccess(o: OriginalCommunityId) {
            handleOriginalCommunity(o as OriginalCommunityId)
        }

        internal fun handleOriginalCommunity(response: OriginalCommunityId) {
            // Rewraps the community value returned by the server into a CommunityId for the
            // caller.
            dispatcher.onResult(CommunityId.create(response.originalCommunity))
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Unlike the other callbacks, this one has no NOT_FOUND_ERROR kind branch. Only
                // code 33619968 is special, so a not-found error the shared handler leaves
                // unhandled reaches onUnknownError.
                when (errorResponse.code) {
                    33619968 -> dispatcher.onOriginalCommunityAlreadyExist()
                    else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    /**
     * Handles the single write made by setUserDetails, and returns the server's copy of the
     * details, not the object that was sent.
     */
    private class SetUserDetailsCallback(private val dispatcher: User.SetUserDetailsDispatcher) : HttpCallback<UserDetailsImpl>() {

        override fun onSuccess(o: UserDetailsImpl) {
            handleUserDetails(o as UserDetailsImpl)
        }

        internal fun handleUserDetails(response: UserDetailsImpl) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // The kind is checked before the code; code 17105409 leads to
                // onFirstOrLastNameMissing only when the kind is not NOT_FOUND_ERROR.
                when {
                    (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) -> {
                        dispatcher.onNotFound()
                    }
                    (errorResponse.code == 17105409) -> {
                        dispatcher.onFirstOrLastNameMissing()
                    }
                    else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }
    }

    /**
     * Unlike DeletePassCallback, this extends the non-nullable HttpCallback, so success is typed
     * as a non-null ResponseBody.
     */
    private class UpdatePushNotificationTokenCallback(private val dispatcher: DispatcherWithAuthedApiCall<Unit>) : HttpCallback<ResponseBody>() {

        override fun onSuccess(o: ResponseBody) {
            handleTokenResponse(o as ResponseBody)
        }

        internal fun handleTokenResponse(response: ResponseBody) {
            // The body is ignored, and registering the token reports only Unit.
            dispatcher.onResult(Unit)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
