package com.zalririx.sdk.internal;

import java.util.List;

import s6.d_2;

/**
 * The upload takes the whole list in one call, and the result is returned as a plain Object.
 */
public interface TelemetryUploadApi {

    Object upload(List telemetryEvents, d_2 continuation);
}
