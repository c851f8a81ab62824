/*
 * Declares counting, listing as a Set, and removal of TrackerData values.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

public interface TrackerDataStore {
    long count(TrackerData data);

    Set<TrackerData> getTrackerIds();

    void remove(TrackerData data);
}
