package com.zalririx.sdk.internal;

import android.os.SystemClock;

// Measures elapsed realtime since the last call to markStart()
public final class ElapsedTimer {
   public static final ElapsedTimer instance = new ElapsedTimer();
   /**
    * This value is shared by every caller. Before the first markStart it is 0, so elapsedSinceMark
    * returns the time since boot.
    */
   private static long startTime;

   private ElapsedTimer() {
   }

   public final long elapsedSinceMark() {
      // For example, markStart at 5000 ms and a read at 8200 ms give 3200.
      return SystemClock.elapsedRealtime() - startTime;
   }

   public final void markStart() {
      startTime = SystemClock.elapsedRealtime();
   }
}
