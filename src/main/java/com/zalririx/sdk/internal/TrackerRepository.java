package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import kotlin.coroutines.Continuation;
import arrow.core.Either;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

import java.util.List;

/**
 * Interface for data-access repository operations describing a tracker instance.
 *
 */
public interface TrackerRepository {
  /**
   * Session start and resume return an Either directly, while loadTracker takes a Continuation.
   */
  Either<ErrorResponseImpl, kotlin.Unit> startSession(TrackerId trackerId, List<TrackingEvent> list);
  Object loadTracker(TrackerId trackerId, Continuation<? super Either<ErrorResponseImpl, kotlin.Unit>> continuation);
  Either<ErrorResponseImpl, kotlin.Unit> resumeSession(TrackerId trackerId, List<TrackingEvent> list);
}
