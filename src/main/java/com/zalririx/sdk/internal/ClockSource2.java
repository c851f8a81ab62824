package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

import flow.TimerFlow;

public interface ClockSource2 {

   TimerFlow getTimer();

   void start();

   void setTime(Instant currentTime);

   void reset();

   /**
    * A plain long in milliseconds, unlike now(), which returns an Instant.
    */
   long getElapsedMillis();

   Instant now();
}
