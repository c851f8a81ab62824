package com.zalririx.sdk.internal;

/**
 * Tracking component over T that adds no members of its own.
 */
public interface ScopedService<T> extends TrackingComponent<T> {
}
