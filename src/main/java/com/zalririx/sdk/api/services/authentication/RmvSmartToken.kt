/*
 * Wraps a non-blank token, serialized under the key rmvSmartToken and built only through create.
 */
package com.zalririx.sdk.api.services.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RmvSmartToken private constructor(
    @SerialName("rmvSmartToken") val value: String
) {

    /**
     * Blank or whitespace-only values throw IllegalArgumentException, both on create and on
     * deserialization.
     */
    init {
        require(!value.isBlank())
    }

    fun value(): String = value

    companion object {
        @JvmStatic
        fun create(value: String): RmvSmartToken = RmvSmartToken(value)
    }
}
