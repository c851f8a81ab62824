package com.zalririx.sdk.internal;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The upload takes the whole list in one call, and the result is returned as a plain Object.
 */
public interface TelemetryUploadApi {

    Object upload(List telemetryEvents, Continuation continuation);
}
