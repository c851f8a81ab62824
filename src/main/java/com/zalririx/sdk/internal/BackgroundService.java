/*
 * Tracking component over T that callers can also ask to refresh its status.
 */
package com.zalririx.sdk.internal;

public interface BackgroundService<T> extends TrackingComponent<T> {
  void refreshStatus();
}
