package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public interface TimeoutDefaults {

   Default DEFAULT = Default.instance;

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
