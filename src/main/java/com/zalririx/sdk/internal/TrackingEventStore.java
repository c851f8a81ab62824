/*
 * Persistence for tracking events keyed by TrackerId: saving events, loading sorted batches of a
 * given size, marking uploads sent, counting and clearing.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

public interface TrackingEventStore {
  long saveEvent2(TrackerId trackerId, TrackingEvent event);

  SortedEventsBatch loadEventsBatch(final TrackerId trackerId, final int batchSize);

  void clearEvents(TrackerId trackerId);

  void markSent(TrackerId trackerId, long uploadTimeNanos);

  long countEvents(TrackerId trackerId);
}
