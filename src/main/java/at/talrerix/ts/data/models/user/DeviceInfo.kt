/*
 * Immutable data class of device id, type and display width; @Keep stops build-time shrinking from
 * removing it.
 */
package at.talrerix.ts.data.models.user

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val deviceId: String,
    val deviceType: String,
    val displayWidth: Int
)
