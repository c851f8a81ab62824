package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

public interface TrackerDataStore {
    long count(TrackerData data);

    /**
     * Returns a raw Set, so the element type goes unchecked at compile time.
     */
    Set getTrackerIds();

    void remove(TrackerData data);
}
