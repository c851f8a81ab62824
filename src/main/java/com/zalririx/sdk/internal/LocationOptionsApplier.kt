/*
 * Turns the user's client options into settings on the location verifier and the position tracker.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.UserClientOption

internal class LocationOptionsApplier(
        private val positionMonitor: PositionTracker,
        private val locationVerifier: LocationVerifier
) : SubscriptionFilter {

    override fun setFilters(userClientOptions: Set<UserClientOption>) {
        // The mock options decide one of three cases: mockLocations allows mocks even with
        // mixedLocations, neither option resets the verifier, and mixedLocations alone disallows
        // mocks.
        when {
            userClientOptions.contains(UserClientOption.of("mockLocations")) -> { locationVerifier.setMockAllowed(true) }
            !userClientOptions.contains(UserClientOption.of("mixedLocations")) -> { locationVerifier.reset() }
            else -> { locationVerifier.setMockAllowed(false) }
        }
        // The remaining options are checked independently, so several can apply in one call.
        if (userClientOptions.contains(UserClientOption.of("testLocations"))) {
            positionMonitor.addUpdateListener(PositionProviderStrategy.FAKE)
        }
        if (userClientOptions.contains(UserClientOption.of("sendAllLocations"))) {
            positionMonitor.refresh()
        }
        if (userClientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) {
            positionMonitor.release()
        }

    }

}
