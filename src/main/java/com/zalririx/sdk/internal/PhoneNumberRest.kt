/*
 * Phone number value for SMS authentication that is normalized and validated once, at
 * construction. Equality, hashing and text output all use the normalized form.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber
import result.Result

class PhoneNumberRest(value: String) : SmsAuthenticator.PhoneNumber {
    private var phoneNumber: String = value

    init {
        // An invalid number makes the constructor throw the failure's error, so every instance
        // holds a number that passed validation.
        when (val normalizedPhoneNumber = normalizeAndValidatePhoneNumber(value)) {
            is Result.Success -> {
                phoneNumber = normalizedPhoneNumber.value
            }
            is Result.Failure -> {
                throw normalizedPhoneNumber.value
            }
        }
    }

    override fun value() = phoneNumber

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhoneNumberRest

        // Comparing the normalized strings makes two inputs that normalize to the same number
        // equal.
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "PhoneNumberRest(value=$phoneNumber)"
    }
}
