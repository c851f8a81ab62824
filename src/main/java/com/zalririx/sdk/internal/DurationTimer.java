package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public interface DurationTimer {
   /**
    * cancel takes no argument, so it applies to the timer as a whole.
    */
   public void schedule(Duration interval, kotlin.jvm.functions.Function1 callback);

   public void cancel();
}
