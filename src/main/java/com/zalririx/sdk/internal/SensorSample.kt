/*
 * Holds one three-axis sensor reading with its timestamp; toString labels it SensorData.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class SensorSample(val timestamp: Instant, val x: Float, val y: Float, val z: Float) {
    override fun toString() : String = "SensorData(timestamp=$timestamp, x=$x, y=$y, z=$z)"
}
