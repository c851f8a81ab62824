package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.internal.domains.CheckInStationSource;

public interface CheckInStationResolver {

   CheckInStationSource resolveCheckInSource(Station station);

   /**
    * Go by the return types: getSessionState yields the beacon cache and getCheckInAction the
    * position cache.
    */
   BeaconStationCache getSessionState();

   PositionStationCache getCheckInAction();

   void registerCheckInListener(StationListener listener);

   void unregisterCheckInListener(StationListener listener);

}
