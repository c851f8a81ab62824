package com.zalririx.sdk.internal;

/**
 * Combines three handler interfaces, so implementers must supply all of their methods.
 */
public interface CompositeListener extends PositionRequester, LocationStatusHandler, LocationSettingsChangeHandler {
}
