package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.JourneyTracking;

import java.util.EnumSet;

public interface FlagSetSource {
    /**
     * The not-ready reasons the state carries.
     */
    EnumSet<JourneyTracking.NotReadyReason> getFlags();
}
