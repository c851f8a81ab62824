package com.zalririx.sdk.api.services.tracking;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;

/**
 * The tracker of the current journey: its id, state, check-in station and elapsed time.
 */
public interface Tracker {
    TrackerId getTrackerId();

    TrackerState getTrackerState();

    String getCheckInStationName();

    Duration getTrackerElapsedTime();
}
