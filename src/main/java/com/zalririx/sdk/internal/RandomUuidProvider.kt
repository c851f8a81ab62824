/*
 * Supplies a new random UUID string on each call to string.
 */
package com.zalririx.sdk.internal

import java.util.UUID

internal class RandomUuidProvider : StringGenerator, StringProvider2 {
    override fun string(): String = UUID.randomUUID().toString()
}
