/*
 * A TrackingComponent that also receives sets of JourneyTracking.TrackingIdleReason values through
 * onEnumSet.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;
import java.util.EnumSet;

public interface EnumSetListener<T> extends TrackingComponent<T> {
    void onEnumSet(EnumSet<JourneyTracking.TrackingIdleReason> set);
}
