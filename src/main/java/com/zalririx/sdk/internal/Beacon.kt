/*
 * Serializable beacon reading: `uuid`, `major` and `minor` identify the beacon, while the
 * remaining fields describe signal and distance.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.services.beacons.Beacon")
internal data class Beacon(
    val uuid: String,
    val major: Int,
    val minor: Int,
    val rssi: Int,
    val txPower: Int? = null,
    val proximity: String,
    val accuracy: Double,
) {
    companion object {
        val allFieldsMask: Int = 0x7F /* 0b1111111 */
    }

    /**
     * False for null. Two readings of the same beacon match even when `rssi`, `txPower`,
     * `proximity` or `accuracy` differ.
     */
    fun matchesIdentity(beacon: Beacon?) =
        beacon != null && uuid == beacon.uuid && major == beacon.major && minor == beacon.minor
}
