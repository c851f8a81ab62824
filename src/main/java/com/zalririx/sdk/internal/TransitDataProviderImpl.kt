/*
 * Forwards community and tariff lookups to two HTTP adapters and turns each asynchronous response
 * into calls on the caller's dispatcher. Every failure goes first to
 * ErrorResponseHandler.handleError. Only when that reports the error as unhandled does a callback
 * report not-found (for single items) or an unknown error that wraps the message and throwable.
 * getAllCommunities is the only lookup that spans several requests: it fetches pages one after
 * another, adds their items to one shared list, and delivers the whole list once a response has no
 * next page. All other lookups deliver one item or one page as received.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunitiesDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunityDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffsDispatcher
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.ErrorResponseHandler.handleError
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

class TransitDataProviderImpl(private val tariffHttpAdapter: PageApi, private val communityHttpAdapter: CommunityPagesApi) :
    TransitDataProvider {
    class CommunityCallback(private val dispatcher: GetCommunityDispatcher) : HttpCallback<Community>() {
        fun handleCommunity(response: Community) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            val handled = handleError(errorResponse, dispatcher)
            if (!handled) {
                // NOT_FOUND becomes onNotFound only in the single-item callbacks; the paged
                // callbacks report it as an unknown error.
                if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        override fun onSuccess(response: Community) {
            handleCommunity(response as Community)
        }
    }

    class TariffCallback(private val dispatcher: GetTariffDispatcher) : HttpCallback<Tariff>() {
        fun handleTariff(response: Tariff) {
            dispatcher.onResult(response)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            val handled = handleError(errorResponse, dispatcher)
            if (!handled) {
                if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        override fun onSuccess(response: Tariff) {
            handleTariff(response as Tariff)
        }
    }

    /**
     * Issues one page request. The callback then either delivers the list or calls back here with
     * the next page, so at most one request is in flight. Example: first page (null) returns A,
     * page A returns B, page B returns no next page; the dispatcher gets all three pages' items in
     * order after the third response.
     */
    fun collectCommunities(
        page: Page?,
        accumulatedCommunities: MutableList<Community>,
        dispatcher: GetCommunitiesDispatcher
    ) {
        //array because pages is modified by closure
        val pages = arrayOfNulls<Page>(1)
        pages[0] = page
        // A failure partway through reports only the error; items gathered from earlier pages are
        // not delivered.
        communityHttpAdapter.fetchPages(page, PagedCommunitiesCallback(pages, accumulatedCommunities, dispatcher, this))
    }

    override fun getAllCommunities(dispatcher: GetCommunitiesDispatcher) {
        // A fresh empty list for each call keeps separate getAllCommunities walks from sharing
        // items.
        val initialPage = null
        collectCommunities(initialPage, ArrayList(), dispatcher)
    }

    override fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher) {
        communityHttpAdapter.fetchCommunityPage(communityId, CommunityCallback(dispatcher))
    }

    override fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: GetTariffsDispatcher) {
        // Delivers only the requested page, so the caller moves through the community's tariff
        // pages itself.
        tariffHttpAdapter.fetchCommunityPage(communityId, page, TariffsPageCallback(tariffsDispatcher))
    }

    override fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher) {
        tariffHttpAdapter.fetchTariff(tariffId, TariffCallback(dispatcher))
    }

    override fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher) {
        // Like getCommunityTariffs, only the requested page is delivered.
        tariffHttpAdapter.fetchPage(page, TariffsCallback(tariffsDispatcher))
    }

    class PagedCommunitiesCallback(
        private val pages: Array<Page?>,
        private val accumulatedCommunities: MutableList<Community>,
        private val dispatcher: GetCommunitiesDispatcher,
        private val provider: TransitDataProviderImpl
    ) : PagedHttpCallback<Community>() {
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            val handled = handleError(errorResponse, dispatcher)
            if (!handled) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Community>) {
            // A null nextPage ends the walk. The list handed to the dispatcher is the same mutable
            // list that was filled page by page.
            pages[0] = response.nextPage
            accumulatedCommunities.addAll(response.items)
            val nextPage = pages[0]
            if (nextPage == null) {
                dispatcher.onResult(accumulatedCommunities)
            } else {
                // Nothing caps the walk, so a server that keeps returning a next page keeps the
                // requests going.
                provider.collectCommunities(nextPage, accumulatedCommunities, dispatcher)
            }
        }

    }

    /**
     * Behaves the same as TariffsPageCallback; the two differ only in which adapter call uses
     * them.
     */
    class TariffsCallback(private val dispatcher: GetTariffsDispatcher) : PagedHttpCallback<Tariff>() {
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            val handled = handleError(errorResponse, dispatcher)
            if (!handled) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Tariff>) {
            dispatcher.onResult(response)
        }
    }

    class TariffsPageCallback(private val dispatcher: GetTariffsDispatcher) : PagedHttpCallback<Tariff>() {
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            val handled = handleError(errorResponse, dispatcher)
            if (!handled) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Tariff>) {
            dispatcher.onResult(response)
        }
    }
}
