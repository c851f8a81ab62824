package com.zalririx.sdk.internal;

/**
 * Unlike CommunityDataSource, these calls take no CommunityId. Results come back as a raw Object.
 */
public interface CommunityTransport {

	Object loadCommunities(coroutine.Continuation continuation);

	Object saveCommunities(coroutine.Continuation continuation);

	Object deleteCommunities(coroutine.Continuation continuation);

}
