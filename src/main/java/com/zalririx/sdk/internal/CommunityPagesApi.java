package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Community;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface CommunityPagesApi {
   /**
    * Pages are listed through a paged callback, while fetchCommunityPage returns one community's
    * page through a plain callback.
    */
   public void fetchPages(Page request, PagedHttpCallback<Community> callback);

   public void fetchCommunityPage(CommunityId community, HttpCallback<Community> callback);
}
