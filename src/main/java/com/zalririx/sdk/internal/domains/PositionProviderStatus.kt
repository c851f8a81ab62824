/*
 * Six states a position provider can report, including failure, missing permission and required
 * resolution.
 */
package com.zalririx.sdk.internal.domains

enum class PositionProviderStatus {
    ENABLED,
    DISABLED,
    FAILED,
    NO_PERMISSION,
    RESOLUTION_REQUIRED,
    SETTINGS_CHANGE_UNAVAILABLE,
}
