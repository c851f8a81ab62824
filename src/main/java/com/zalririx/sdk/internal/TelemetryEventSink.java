/*
 * Each method takes a kotlin.coroutines.Continuation and returns Object, the Java form of a Kotlin
 * suspend function. recordInstant resumes with a List of TelemetryEvent.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

public interface TelemetryEventSink {

    Object recordInstant(Instant instant, kotlin.coroutines.Continuation<? super java.util.List<TelemetryEvent>> continuation);

    Object recordEvent(TelemetryEvent event, kotlin.coroutines.Continuation continuation);

    Object recordInstantAt(Instant instant, kotlin.coroutines.Continuation continuation);
}
