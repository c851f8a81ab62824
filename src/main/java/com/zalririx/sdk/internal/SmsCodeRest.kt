/*
 * Wraps an SMS code, checked at construction against lengths 1 and 10 through Validation. Two
 * instances are equal when their strings are equal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator

class SmsCodeRest(private val value: String) : SmsAuthenticator.SmsCode {
    init {
        Validation.instance.requireLength(value, 1, 10)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsCodeRest) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "SmsCodeRest(value=$value)"

    override fun value() = value

    companion object
}
