/*
 * Implements CommunityPagesApi over Retrofit. The CommunityApi interface is bound once to the
 * authorized v1 Retrofit instance. Each fetch builds a call and enqueues it asynchronously with
 * the caller's callback, so results arrive through that callback rather than as a return value.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class CommunityHttpAdapter(authorizedV1: Retrofit) :
    CommunityPagesApi {
    private val api: CommunityApi = authorizedV1.create(CommunityApi::class.java)

    override fun fetchPages(page: Page?, callback: PagedHttpCallback<Community>) =
        api.listCommunities(page?.items(), page?.after()).enqueue(callback)

    override fun fetchCommunityPage(communityId: CommunityId, callback: HttpCallback<Community>) =
        api.getCommunity(communityId.value()).enqueue(callback)

    interface CommunityApi {
        @GET("v1/communities")
        fun listCommunities(
            @Query("items") items: Int?,
            @Query("after") after: String?
        ):
            Call<List<Community>>

        @GET("v1/communities/{CommunityId}")
        fun getCommunity(@Path("CommunityId") communityId: String?): Call<Community>
    }
}
