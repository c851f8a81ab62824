/*
 * Callback that receives either timed station lists or wrapped exceptions.
 */
package com.zalririx.sdk.internal;

public interface EventHandler2 {
  void handleStations(TimedStations stationList);
  void handleException(WrappedException wrappedException);
}
