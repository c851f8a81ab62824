package com.zalririx.sdk.internal;

/**
 * Adds no members; it only gives TrackingComponent a separate type.
 */
public interface ScopedService extends TrackingComponent {
}
