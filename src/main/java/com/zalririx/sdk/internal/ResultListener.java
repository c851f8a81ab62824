/*
 * Receives station results tied either to a position or to a beacon, or receives a
 * WrappedException error.
 */
package com.zalririx.sdk.internal;

public interface ResultListener {

    void onStationsWithPosition(TimedStationsWithPosition stations);

    void onError(WrappedException error);

    void onStationsWithBeacon(TimedStationsWithBeacon stations);
}
