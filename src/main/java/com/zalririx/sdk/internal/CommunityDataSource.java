/*
 * Three operations keyed by CommunityId, each taking a Kotlin Continuation and completing with an
 * Either whose left side is ErrorResponseImpl.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

public interface CommunityDataSource {
/**
 * On success the right side is a FeatureCollection.
 */
Object loadData(CommunityId communityId, kotlin.coroutines.Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, com.zalririx.sdk.internal.domains.FeatureCollection>> continuation);

/**
 * On success the right side is an Instant.
 */
Object saveData(CommunityId communityId, kotlin.coroutines.Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, com.zalririx.sdk.api.domains.Instant>> continuation);

/**
 * On success the right side is TrackingParameters.
 */
Object deleteData(CommunityId communityId, kotlin.coroutines.Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, com.zalririx.sdk.internal.domains.TrackingParameters>> continuation);
}
