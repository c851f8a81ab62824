package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator

class SmsCodeRest(private val code: String) : SmsAuthenticator.SmsCode {
    init {
        // Rejects a code whose length falls outside the bounds 1 and 10 when it is constructed.
        LengthValidator.requireLength(code, 1, 10)
    }

    /**
     * Two codes are equal when their strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsCodeRest) return false
        return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "SmsCodeRest(value=$code)"

    override fun value(): String = code

    companion object
}
