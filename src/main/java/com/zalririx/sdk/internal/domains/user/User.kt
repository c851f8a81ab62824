/*
 * Validators that report bad input as a Result.Failure holding an IllegalArgumentException, rather
 * than throwing.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.utils.EmailValidator
import result.Result

internal fun normalizeAndValidatePhoneNumber(phone: String): Result<IllegalArgumentException, String> =
    phone
        .replaceFirst(Regex("^00"), "+")
        .let {
            // After a leading "00" becomes "+", the whole string must be "+" followed by two or
            // more digits: "0041791234567" passes as "+41791234567", while "079 123" fails.
            if (Regex("""\+\d{2,}""").matches(it)) Result.Success(it)
            else Result.Failure(IllegalArgumentException("Invalid phone number."))
        }

internal  fun validateEmail(email: String): Result<IllegalArgumentException, String> =
    if (EmailValidator.isValidEmailAddress(email)) Result.Success(email)
    else Result.Failure(IllegalArgumentException("Invalid email address."))
