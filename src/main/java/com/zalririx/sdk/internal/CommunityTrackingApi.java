package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

public interface CommunityTrackingApi {
   /**
    * Both methods take a continuation argument and return a plain Object.
    */
   public Object storeCommunity(CommunityId community, kotlin.coroutines.Continuation<? super Boolean> continuation);

   public Object fetchCommunity(CommunityId community, kotlin.coroutines.Continuation<? super Area> continuation);
}
