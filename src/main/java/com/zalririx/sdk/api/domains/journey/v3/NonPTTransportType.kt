/*
 * Enumerates the NonPT transport types: pedestrian, car, or UNKNOWN.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class NonPTTransportType {
    PEDESTRIAN,
    CAR,
    UNKNOWN,
}
