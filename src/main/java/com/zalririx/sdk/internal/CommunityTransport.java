/*
 * Three community operations, each driven by an untyped Continuation with an untyped Object
 * result.
 */
package com.zalririx.sdk.internal;

public interface CommunityTransport {

	Object loadCommunities(kotlin.coroutines.Continuation continuation);

	Object saveCommunities(kotlin.coroutines.Continuation continuation);

	Object deleteCommunities(kotlin.coroutines.Continuation continuation);

}
