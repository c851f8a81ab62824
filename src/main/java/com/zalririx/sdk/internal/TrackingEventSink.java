/*
 * Receives tracking and close events, accepts TrackerDataSource listeners and reports whether it
 * is enabled.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.CloseEvent;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.TrackerDataSource;

public interface TrackingEventSink {

   void addTrackingListener(TrackerDataSource handler);

   void onTrackingEvent(TrackingEvent event);

   void onCloseEvent(CloseEvent event);

   boolean isEnabled();

}
