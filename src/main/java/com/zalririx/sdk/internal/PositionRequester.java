/*
 * Requests device positions. hasPermission and isEnabled report whether positioning can run.
 * requestPosition takes an accuracy level, a callback for lists of PositionEvent and a refresh
 * flag. It and awaitPosition are suspend calls ending in an Either of PositionProviderException or
 * Unit.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.domains.events.PositionEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface PositionRequester {

   boolean hasPermission();

   boolean isEnabled();

   Object requestPosition(PositioningAccuracyLevel requiredAccuracyLevel, Function1<? super List<PositionEvent>, Unit> callback, boolean refresh, Continuation<? super Either<PositionTracker.PositionProviderException, Unit>> positionChecksEnvironmentAsync);

   Object awaitPosition(Continuation<? super Either<PositionTracker.PositionProviderException, Unit>> position);
}
