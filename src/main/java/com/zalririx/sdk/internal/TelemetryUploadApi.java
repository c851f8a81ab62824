/*
 * Uploads a list of TelemetryEvents as a Kotlin suspend call, which ends in an arrow Either of
 * ErrorResponseImpl or Unit.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface TelemetryUploadApi {

    Object upload(List<TelemetryEvent> telemetryEvents, Continuation<? super arrow.core.Either<ErrorResponseImpl, kotlin.Unit>> continuation);
}
