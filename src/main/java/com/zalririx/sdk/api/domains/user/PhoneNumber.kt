/*
 * Holds the string returned by normalizeAndValidatePhoneNumber. If that function fails, the
 * constructor throws its error, so construction either fails or keeps the normalized result.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber
import result.Result

public class PhoneNumber(phone: String) {
    public val value: String = when(val r = normalizeAndValidatePhoneNumber(phone)) {
        is Result.Success -> r.value
        is Result.Failure -> throw r.value
    }

    /**
     * Two instances compare by their stored values, not by the text they were built from.
     */
    override fun equals(other: Any?): Boolean = other is PhoneNumber && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value
}
