package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import kotlin.coroutines.Continuation;
import result.Result;

import java.util.List;

/**
 * Interface for data-access repository operations describing a tracker instance.
 *
 */
public interface TrackerRepository {
  /**
   * Session start and resume return a Result directly, while loadTracker takes a Continuation.
   */
  Result startSession(TrackerId trackerId, List list);
  Object loadTracker(TrackerId trackerId, Continuation continuation);
  Result resumeSession(TrackerId trackerId, List list);
}
