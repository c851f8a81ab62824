package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.GeoJsonPoint;
import kotlin.coroutines.Continuation;

/**
 * Interface providing persistence and sync operations for position events.
 */
public interface EventRepository {
  Object syncLocations(Continuation continuation);
  /**
   * Takes a session id, two ints and the flag, and takes a Continuation like the other methods.
   */
  Object recordPosition(String sessionId, int contextId, int correlationId, AdditionalCommunityFlag additionalCommunityFlag, Continuation continuation);

  Object recordLocation(GeoJsonPoint geoJsonPoint, AdditionalCommunityFlag additionalCommunityFlag, Continuation continuation);
}
