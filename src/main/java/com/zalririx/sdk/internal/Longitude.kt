/*
 * Wraps a longitude angle and checks it at construction, so no instance can hold NaN or a value
 * outside -180 to 180.
 */
package com.zalririx.sdk.internal

data class Longitude(val angle: Double) {

    init {
        requireNotNaN(angle)
        requireInRange(angle)
    }

    companion object {
        private fun requireNotNaN(angle: Double): Unit {
            if (angle.isNaN()) throw IllegalArgumentException("angle is not a number".toString())
        }

        private fun requireInRange(angle: Double): Double {
            // Both ends are inclusive: -180 and 180 pass, while 180.5 throws.
            if (angle < -180 || angle > 180) throw IllegalArgumentException("angle is out or range".toString())
            return angle
        }
    }
}
