/*
 * Control surface for the tracking service. It starts the service, feeds it tracking events and
 * registers an event listener. It also checks trackers in and out, sets a tracker active or
 * inactive, and sets the service's Android Notification.
 */
package com.zalririx.sdk.internal;

import android.app.Notification;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

public interface TrackingServiceController {
    void start();

    void onTrackingEvent(TrackingEvent event);

    void handleTrackerEventListener(TrackerEventListener eventListener);

    void checkIn(CheckInParamsWithPositions checkInParams);

    void checkOut(TrackerData checkOutData, CheckoutReason checkoutReason);

    void setTrackerActive(TrackerData trackerData, boolean active);

    void setServiceNotification(Notification notification);
}
