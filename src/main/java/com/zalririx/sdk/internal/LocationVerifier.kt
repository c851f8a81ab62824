/*
 * Labels Android locations as mock or unknown, and decides whether position events count as
 * acceptable or as mocked and trusted. setMockAllowed sets the two flags those checks read, and
 * reset clears them.
 */
package com.zalririx.sdk.internal

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.events.PositionEvent

class LocationVerifier {

    private var hasMockLocation = false
    private var mockFlagSet = false

    @Suppress("DEPRECATION")
    private fun isMockLocation(location: Location): Boolean {
        // On Android S and later this uses isMock; earlier versions use the deprecated
        // isFromMockProvider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock
        else location.isFromMockProvider
    }

    fun getLocationProvider(location: Location): LocationProvider {
        return if (isMockLocation(location)) LocationProvider.MOCK else LocationProvider.UNKNOWN
    }

    fun reset() {
        hasMockLocation = false
        mockFlagSet = false
    }

    fun isMockedAndTrusted(positionEvent: PositionEvent) =
        mockFlagSet && hasMockLocation && !positionEvent.isLocationMocked

    fun setMockAllowed(allowed: Boolean) {
        // hasMockLocation becomes true even for allowed = false. After that call, isAcceptable
        // returns true for mocked events, but isMockedAndTrusted stays false.
        hasMockLocation = true
        mockFlagSet = allowed
    }

    fun isAcceptable(positionEvent: PositionEvent) =
        !positionEvent.isLocationMocked || positionEvent.isLocationMocked && hasMockLocation
}
