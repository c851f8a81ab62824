/*
 * Holds a latitude value that is checked at construction: NaN and values outside -90.0 to 90.0
 * throw IllegalArgumentException.
 */
package com.zalririx.sdk.internal

data class Latitude(val angle: Double) {

    init {
        // NaN is checked first because every comparison with NaN is false, so the range check
        // alone would let it through.
        validateNotNaN(angle)
        validateRange(angle)
    }

    companion object {

        private fun validateNotNaN(angle: Double) {
            if (angle.isNaN()) throw IllegalArgumentException("angle is not a number")
        }

        /** [-90.0 .. 90.0] contains latitude floating point values  */
        private fun validateRange(angle: Double) {
            // The bounds are inclusive: 90.0 passes and 90.0001 throws.
            if (angle < -90.0 || angle > 90.0) {
                throw IllegalArgumentException("angle is out of range: $angle")
            }
        }
    }

}
