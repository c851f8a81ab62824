/*
 * TrackingComponent over T that also has a finish() operation.
 */
package com.zalririx.sdk.internal;

public interface SessionController<T> extends TrackingComponent<T> {
    void finish();
}
