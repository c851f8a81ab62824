/*
 * Callback contract for tracker events: updates carry the tracker with its data and state,
 * failures carry an SdkApiException, and warnings arrive on their own without a tracker.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.Tracker;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

/**
 * Receives tracker updates, errors and warnings.
 */
public interface TrackerListener {
  void updateTracker(Tracker tracker, TrackerDataX trackerDataX, TrackerState trackerState);

  void handleTracker(Tracker tracker, SdkApiException apiException);

  void onWarning(TrackerWarning trackerWarning);
}
