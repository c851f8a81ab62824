package com.zalririx.sdk.internal

/**
 * Checks that a given text's length lies within bounds (both inclusive).
 */
internal object LengthValidator {
    fun requireLength(value: String, min: Int, max: Int) {
        require(value.length in min..max) { "Length ${value.length} is outside $min..$max" }
    }
}
