package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

public interface TelemetryEventSink {

    /**
     * recordInstant and recordInstantAt share one signature, so the compiler cannot catch a
     * swapped call.
     */
    Object recordInstant(Instant instant, s6.d_2 continuation);

    Object recordEvent(TelemetryEvent event, s6.d_2 continuation);

    Object recordInstantAt(Instant instant, s6.d_2 continuation);
}
