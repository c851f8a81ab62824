/*
 * Declares check-out and check-in by TrackerId, each returning a TrackerResult. The result
 * separates the kinds of success from the errors and ALREADY_IN_USE, and check-in also takes an
 * isImmediate flag.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface TrackerOperations {
   public TrackerOperations.TrackerResult checkOut(TrackerId id);

   public TrackerOperations.TrackerResult checkInTracker(TrackerId id, boolean isImmediate);

   public static enum TrackerResult {
      SUCCESS_CLOSE_SENT,
      SUCCESS_CHECKOUT_SENT,
      SUCCESS,
      ERROR_TRACKER_CLOSED,
      ERROR,
      ALREADY_IN_USE;

      private static final kotlin.enums.EnumEntries<TrackerOperations.TrackerResult> lookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
   }
}
