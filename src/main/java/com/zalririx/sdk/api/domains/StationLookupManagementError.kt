package com.zalririx.sdk.api.domains

/**
 * Why station lookup could not be switched on or off
 */
sealed interface StationLookupManagementError {
    object StationLookupProhibitedDuringTracking : StationLookupManagementError
}
