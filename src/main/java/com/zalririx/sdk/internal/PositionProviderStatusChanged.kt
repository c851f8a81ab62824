/*
 * Event reporting whether the position provider is enabled, whether it is accurate enough, and the
 * location permission state.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal data class PositionProviderStatusChanged(
    val enabled: Boolean,
    val isAccuracyAppropriate: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission,
) : StateChangeEvent
