/*
 * Exposes a TrackerId and a JourneyTracking.ClosingSource for one tracker.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface TrackerInfo {
	TrackerId getTrackerId();

	JourneyTracking.ClosingSource closingSource();
}
