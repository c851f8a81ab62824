/*
 * Resolves the check-in source for a station, exposes a position station cache and a beacon
 * station cache, and registers and unregisters EventHandler2 check-in listeners.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.internal.domains.CheckInStationSource;

public interface CheckInStationResolver {

   CheckInStationSource resolveCheckInSource(Station station);

   /**
    * getSessionState yields the position cache and getCheckInAction the beacon cache.
    */
   PositionStationCache getSessionState();

   BeaconStationCache getCheckInAction();

   void registerCheckInListener(EventHandler2 listener);

   void unregisterCheckInListener(EventHandler2 listener);

}
