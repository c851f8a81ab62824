/*
 * Contract for sending telemetry events singly or in bulk up to an Instant, plus a static helper
 * that fills in the default instant.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;
import kotlin.coroutines.Continuation;

/**
 * Interface for submitting telemetry events.
 */
public interface EventSubmitter {
  Object submitEvents(Instant instant, Continuation continuation);
  Object submitEvent(TelemetryEvent telemetryEvent, Continuation continuation);

  abstract class SubmitEventsDefaults {
    public static Object submitEvents(EventSubmitter eventSubmitter, Instant instant, Continuation continuation, int i, Object continuation2) {
      if (continuation2 != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitEvents");
      }
      // Bit 0 of the mask marks instant as omitted: with i = 1 the passed value is replaced by
      // Instant.Companion.now(), with i = 0 the caller's instant is kept.
      if ((i & 1) != 0) { instant = Instant.Companion.now(); }
      return eventSubmitter.submitEvents(instant, continuation);
    }
  }
}
