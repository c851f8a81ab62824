package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface PositionRequester {

   boolean hasPermission();

   boolean isEnabled();

   /**
    * The Continuation comes last and the result is returned as Object.
    */
   Object requestPosition(PositioningAccuracyLevel requiredAccuracyLevel, Function1 callback, boolean refresh, Continuation positionChecksEnvironmentAsync);

   Object awaitPosition(Continuation position);
}
