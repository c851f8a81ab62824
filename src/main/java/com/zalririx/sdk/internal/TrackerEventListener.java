/*
 * Listener that receives TrackerData together with an SdkApiException, TrackerWarning values, and
 * TrackerDataX updates.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public interface TrackerEventListener {
	/**
	 * The exception parameter arrives alongside the data in the same call.
	 */
	void onData(TrackerData data, SdkApiException exception);

	void onWarning(TrackerWarning warning);

	void onDataX(TrackerDataX data);
}
