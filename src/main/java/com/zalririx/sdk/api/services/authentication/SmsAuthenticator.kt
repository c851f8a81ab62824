/*
 * Drives an SMS-code sign-in: the number and code are wrapped as PhoneNumber and SmsCode, and the
 * listener hears each stage, from requesting to awaiting and validating a code, through to success
 * or failure.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.PhoneNumberRest
import com.zalririx.sdk.internal.SmsCodeRest

interface SmsAuthenticator {

    interface PhoneNumber {
        fun value(): String

        companion object {
            @JvmStatic
            fun create(number: String): PhoneNumber = PhoneNumberRest(number)
        }
    }

    interface SmsCode {
        fun value(): String

        companion object {
            @JvmStatic
            fun create(value: String): SmsCode = SmsCodeRest(value)
        }
    }

    interface Listener {
        fun onRequesting(phoneNumber: PhoneNumber)
        fun onAwaitingCode(incorrectCodeEntered: Boolean)
        fun onValidatingCode(smsCode: SmsCode)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }

    /**
     * Submits the code the user received; the outcome arrives through the listener, not as a
     * return value.
     */
    fun sendAuthRequest(smsCode: SmsCode)
}
