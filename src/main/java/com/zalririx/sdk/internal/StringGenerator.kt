package com.zalririx.sdk.internal

/**
 * Source of generated strings, such as random ids.
 */
internal interface StringGenerator {
    fun string(): String
}
