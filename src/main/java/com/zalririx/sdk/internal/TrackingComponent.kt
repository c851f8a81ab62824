package com.zalririx.sdk.internal

interface TrackingComponent<T> {

   val type: ComponentType

   /**
    * addListener and removeListener both take T; raw users such as PositionMonitor see Object.
    */
   fun addListener(listener: T)

   fun removeListener(listener: T)

   fun stop()
}
