/*
 * Lists check-in failures as a sealed hierarchy, letting when-expressions over them be exhaustive.
 */
package com.zalririx.sdk.api.services.tracking

sealed class CheckInError {
    object InvalidState: CheckInError()
    /**
     * Only code is non-null; status, message, data and debugThrowable may be null.
     */
    data class Unknown(
        val status: Int?,
        val code: Int,
        val message: String?,
        val data: String?,
        val debugThrowable: Throwable?
    )
    : CheckInError()
    data class Network(val networkError: Throwable) : CheckInError()
    /**
     * requiredFields may be null; Other names a field without its own subtype.
     */
    data class UserInfoRequired(val requiredFields: List<UserInfoRequired.RequiredField>?): CheckInError() {
        sealed class RequiredField
        object Name : RequiredField()
        object DateOfBirth : RequiredField()
        data class Other(val requiredField: String) : RequiredField()
    }
    object UserHasFullPass : CheckInError()
    object UserAgeMismatch : CheckInError()

    /**
     * reason may be null; Other carries a reason as free text.
     */
    data class Insolvent(val reason: Insolvent.Reason?): CheckInError() {
        sealed class Reason
        object UnsettledTransactions : Reason()
        object InvalidPaymentMethodForSelectedRegion: Reason()
        data class Other(val otherReason: String) : Reason()
    }
}
