package com.zalririx.sdk.internal;

public interface TrackingComponent<T extends Object> {

   ComponentType getType();

   /**
    * onEvent and handleEvent both take T; raw users such as PositionMonitor see Object.
    */
   void onEvent(T event);

   void handleEvent(T event);

   void stop();
}
