/*
 * Adapts Retrofit to PageApi for tariff lookups. The authorized Retrofit instance builds a client
 * for TariffApi. Each PageApi method turns Page, TariffId or CommunityId into query or path values
 * and enqueues the call. Results reach the callback asynchronously instead of being returned.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class TariffApiClient(
    authorized: Retrofit,
) : PageApi {
    private val api = authorized.create(TariffApi::class.java)

    override fun fetchPage(page: Page, callback: PagedHttpCallback<Tariff>) {
        // page.items() is the page size and page.after() the cursor. Retrofit leaves a null query
        // value out of the URL, so a null after sends no after parameter.
        api.fetchTariffPage(page.items(), page.after()).enqueue(callback)
    }

    override fun fetchTariff(tariffId: TariffId, callback: HttpCallback<Tariff>) {
        api.fetchTariff(tariffId.value()).enqueue(callback)
    }

    override fun fetchCommunityPage(
        communityId: CommunityId,
        page: Page,
        callback: PagedHttpCallback<Tariff>
    ) {
        api.fetchCommunityTariffPage(page.items(), page.after(), communityId.value())
            .enqueue(callback)
    }

    interface TariffApi {

        @GET("v2/tariffs")
        fun fetchTariffPage(@Query("items") items: Int, @Query("after") after: String?): Call<List<Tariff>>

        /**
         * Same endpoint as fetchTariffPage with an extra communityId filter; a null communityId is
         * likewise left out of the query.
         */
        @GET("v2/tariffs")
        fun fetchCommunityTariffPage(
            @Query("items") items: Int,
            @Query("after") after: String?,
            @Query("communityId") communityId: String?
        ): Call<List<Tariff>>

        @GET("v2/tariffs/{tariffId}")
        fun fetchTariff(@Path("tariffId") tariffId: String): Call<Tariff>
    }
}
