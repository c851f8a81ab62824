/*
 * A public-transport leg: the route taken and the stations passed, each with times.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}
