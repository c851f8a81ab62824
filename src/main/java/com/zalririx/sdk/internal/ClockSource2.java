/*
 * Clock with a shared timer flow, a settable current instant, elapsed milliseconds, and stop and
 * reset controls.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

import kotlinx.coroutines.flow.SharedFlow;

public interface ClockSource2 {

   SharedFlow getTimer();

   void stop();

   void setTime(Instant currentTime);

   void reset();

   long getElapsedMillis();

   Instant now();
}
