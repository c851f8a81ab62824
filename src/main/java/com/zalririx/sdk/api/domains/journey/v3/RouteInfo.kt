/*
 * Describes the route of a public-transport leg, including its GTFS route type.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface RouteInfo {
    val agencyId: String
    val agencyName: String?
    val extendedGtfsType: String?
    val gtfsType: String
    val name: String
    val shortName: String?
}
