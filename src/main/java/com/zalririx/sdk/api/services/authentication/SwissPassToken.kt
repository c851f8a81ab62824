/*
 * Wraps a token serialized under the key swissPassToken; since the constructor is private, values
 * are built through create.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.Validation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SwissPassToken private constructor(
    @SerialName("swissPassToken") val value: String
) {

    /**
     * Unlike RmvSmartToken, this check is delegated to the shared Validation instance.
     */
    init {
        Validation.instance.requireNotEmpty(value)
    }

    fun value(): String = value

    companion object {
        @JvmStatic
        fun create(value: String): SwissPassToken = SwissPassToken(value)
    }
}
