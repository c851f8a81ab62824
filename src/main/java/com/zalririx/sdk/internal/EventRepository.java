/*
 * Contract for syncing station lookup settings and recording positions, each method in
 * continuation-passing form: it takes a Continuation, may return the suspension marker, and
 * finally yields an Either whose left side is an ErrorResponseImpl.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.GeoJsonPoint;
import kotlin.coroutines.Continuation;

/**
 * Interface providing persistence and sync operations for position events.
 */
public interface EventRepository {
  Object syncLocations(Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, com.zalririx.sdk.internal.domains.StationLookupConfiguration>> continuation);
  /**
   * Both record methods resolve to a list of stations on success.
   */
  Object recordPosition(String sessionId, int contextId, int correlationId, AdditionalCommunityFlag additionalCommunityFlag, Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, java.util.List<com.zalririx.sdk.api.domains.Station>>> continuation);

  Object recordLocation(GeoJsonPoint geoJsonPoint, AdditionalCommunityFlag additionalCommunityFlag, Continuation<? super arrow.core.Either<com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl, java.util.List<com.zalririx.sdk.api.domains.Station>>> continuation);
}
