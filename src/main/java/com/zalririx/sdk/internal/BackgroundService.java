package com.zalririx.sdk.internal;

public interface BackgroundService extends TrackingComponent {
  /**
   * This is the one member this interface adds to TrackingComponent.
   */
  void stop();
}
