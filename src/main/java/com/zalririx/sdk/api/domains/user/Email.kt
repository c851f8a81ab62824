/*
 * Wraps a string accepted by validateEmail. On failure the constructor throws the returned error,
 * so every instance holds the validated value.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.domains.user.validateEmail
import result.Result

public class Email(email: String) {
    public val value: String = when (val r = validateEmail(email)) {
        is Result.Success -> r.value
        is Result.Failure -> throw r.value
    }

    /**
     * Equality and hashing depend only on the stored value.
     */
    override fun equals(other: Any?): Boolean = other is Email && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value
}
