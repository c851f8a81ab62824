package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

/**
 * Each call takes a continuation and returns a raw Object that the caller must cast.
 */
public interface CommunityDataSource {
Object loadData(CommunityId communityId, kotlin.coroutines.Continuation continuation);

Object saveData(CommunityId communityId, kotlin.coroutines.Continuation continuation);

Object deleteData(CommunityId communityId, kotlin.coroutines.Continuation continuation);
}
