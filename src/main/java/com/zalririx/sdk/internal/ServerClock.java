/*
 * Timer contract built on server time: it creates SourcedInstant timers with a custom timeout,
 * reports whether server time is known, can be reset, and exposes its timeout.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;

public interface ServerClock {

   TimerDefaults DEFAULTS = TimerDefaults.instance;

   SourcedInstant createTimer(Duration customTimeout);

   void reset();

   boolean isServerTimeKnown();

   boolean isBefore(Instant instant);

   SourcedInstant getTimer();

   Duration getTimeout();

   final class TimerDefaults {
      static final TimerDefaults instance = new TimerDefaults();
      /**
       * 10000 ms, that is 10 seconds, returned through DEFAULTS.getDefaultTimeout().
       */
      private static final Duration defaultTimeout = Duration.Companion.ofMillis(10000L);

      private TimerDefaults() {
      }

      public final Duration getDefaultTimeout() {
         return defaultTimeout;
      }
   }
}
