/*
 * Extends Tracker with a minimum, maximum and remaining Duration and an active flag.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.Tracker;

public interface PlanData extends Tracker {
    Duration getMinDuration();

    Duration getMaxDuration();

    boolean isActive();

    Duration getRemainingDuration();
}
