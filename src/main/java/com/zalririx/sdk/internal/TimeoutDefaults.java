package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public interface TimeoutDefaults {

   Default DEFAULT = Default.instance;

   /** Cached stations older than this are not reported (2 minutes, like the position buffer). */
   Duration stationsTimeout = Duration.Companion.ofMillis(120000L);

   /** Stations are requested again after this time even without movement (1 minute). */
   Duration requestInterval = Duration.Companion.ofMillis(60000L);

   final class Default {
      static final Default instance = new Default();
      /**
       * 15000 ms is 15 seconds. It is assigned after instance during class init, so the
       * constructor must not read it.
       */
      private static final Duration defaultDuration = Duration.Companion.ofMillis(15000L);

      private Default() {
      }

      public final Duration getDefaultDuration() {
         return defaultDuration;
      }
   }
}
