/*
 * TrackingComponent that also reports airplane mode and the current ConnectivityEvent.Connection.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ConnectivityEvent;

public interface ConnectivityState<T> extends TrackingComponent<T> {

	boolean isInAirplaneMode();

	ConnectivityEvent.Connection connection();
}
