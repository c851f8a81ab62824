/*
 * Declares the calls that fetch communities and tariffs. No call returns a value; each result goes
 * to a dispatcher, and every dispatcher type joins DispatcherWithAuthedApiCall for its result type
 * with Dispatcher.NotFound. Tariff lists are paged: callers pass a Page with an item count and a
 * continuation hint, and receive a PagedContainer.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Provider of transit data: communities and their tariffs
 */
interface TransitDataProvider {
    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    /**
     * Takes the same dispatcher type as getTariffs, so one dispatcher can serve either paged call.
     */
    fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: GetTariffsDispatcher)

    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher)

    interface GetCommunitiesDispatcher : DispatcherWithAuthedApiCall<List<Community>>, Dispatcher.NotFound

    interface GetCommunityDispatcher : DispatcherWithAuthedApiCall<Community>, Dispatcher.NotFound

    interface GetTariffDispatcher : DispatcherWithAuthedApiCall<Tariff>, Dispatcher.NotFound

    interface GetTariffsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Tariff>>, Dispatcher.NotFound
}
