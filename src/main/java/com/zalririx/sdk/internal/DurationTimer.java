/*
 * Declares scheduling a callback that takes a HeartbeatEvent, using a Duration named interval, and
 * cancelling it.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;

public interface DurationTimer {
   public void schedule(Duration interval, kotlin.jvm.functions.Function1<? super HeartbeatEvent, kotlin.Unit> callback);

   public void cancel();
}
