/*
 * Declares two callback-based tracker requests, both answering with TrackerDataRest through
 * HttpCallback: fetching check-ins, and checking in with CheckInParamsWithPositions.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;

public interface TrackingHttpApi {
   public void fetchCheckIns(HttpCallback<TrackerDataRest> callback);

   public void checkIn(CheckInParamsWithPositions params, HttpCallback<TrackerDataRest> callback);
}
