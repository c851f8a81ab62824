/*
 * Starts, restarts and stops tracking per tracker with a time-to-live; starting and restarting
 * both return a UUID.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.UUID;

public interface TrackerDurationService {
    UUID startTracking(TrackerId trackerId, Duration trackingTTL);

    void stopTracking(TrackerId trackerId);

    void stopAll();

    UUID restartTracking(TrackerId trackerId, Duration trackingTTL);
}
