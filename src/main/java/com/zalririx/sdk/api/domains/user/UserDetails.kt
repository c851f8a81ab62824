/*
 * Describes a user's profile data read-only, and changes it by building an Update from the current
 * details, adjusting it, then passing it to applying to get a new UserDetails. The Update carries
 * only ten editable fields, so id, email, account, client options, community data, referral code
 * and payment reminder have no slot in it. The deprecated withUpdated methods each change one
 * slice of the same data and are kept beside applying.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface UserDetails {
    fun id(): String
    fun firstName(): String?
    fun lastName(): String?
    fun email(): String?
    fun phone(): String?
    fun dateOfBirth(): String?
    fun language(): String
    fun clientOptions(): Set<UserClientOption>?
    fun defaultClassLevel(): ClassLevel?
    fun notificationPhone(): String?
    fun paymentMethodReminder(): String?
    fun account(): String?
    fun financeEmail(): String?
    fun additionalCommunityIds(): List<CommunityId>?
    fun originalCommunity(): String?
    fun referralCode(): String?
    fun acceptedGtcs(): AcceptedGtcs?
    fun acceptedPp(): AcceptedPp?

    @Deprecated("Use applying(update)")
    fun withUpdatedDefaultClassLevel(classLevel: ClassLevel?): UserDetails
    @Deprecated("Use applying(update)")
    fun withUpdatedLanguage(language: String): UserDetails
    @Deprecated("Use applying(update)")
    fun withUpdatedPersonalInfo(
        firstName: String?,
        lastName: String?,
        birthDate: String?
    ): UserDetails
    @Deprecated("Use applying(update)")
    fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber?): UserDetails
    @Deprecated("Use applying(update)")
    fun withUpdatedAcceptedGtcsAndPp(acceptedGtcs: AcceptedGtcs?, acceptedPp: AcceptedPp?): UserDetails
    @Deprecated("Use applying(update)")
    fun withUpdatedFinancialEmail(financialEmail: String?): UserDetails

    /**
     * Takes an Update holding the full set of editable values, not only the changed ones, which is
     * why Update is usually seeded from existing details through its secondary constructor.
     */
    fun applying(update: Update): UserDetails

    /**
     * Properties are var, so an Update can be changed in place, while the helper methods below
     * instead return a changed copy and leave the receiver untouched.
     */
    data class Update(
        var firstName: String?,
        var lastName: String?,
        var phone: String?,
        var dateOfBirth: String?,
        var language: String,
        var financeEmail: String?,
        var acceptedGtcs: AcceptedGtcs?,
        var acceptedPp: AcceptedPp?,
        var notificationPhone: String?,
        var defaultClassLevel: ClassLevel?
    ) {
        /**
         * Copies every editable value from the given details, so an Update built this way and
         * passed unchanged to applying carries the same values back.
         */
        constructor(userDetails: UserDetails) :
                this(
                    firstName = userDetails.firstName(),
                    lastName = userDetails.lastName(),
                    phone = userDetails.phone(),
                    dateOfBirth = userDetails.dateOfBirth(),
                    language = userDetails.language(),
                    financeEmail = userDetails.financeEmail(),
                    acceptedGtcs = userDetails.acceptedGtcs(),
                    acceptedPp = userDetails.acceptedPp(),
                    notificationPhone = userDetails.notificationPhone(),
                    defaultClassLevel = userDetails.defaultClassLevel()
                )

        /**
         * Each helper calls the data-class copy with one field replaced, e.g.
         * Update(details).firstName("Ann") keeps the other nine values from details;
         * notificationPhone and defaultClassLevel have no such helper and are set through their
         * properties.
         */
        fun firstName(firstName: String?): Update = copy(firstName = firstName)

        fun lastName(lastName: String?): Update = copy(lastName = lastName)

        fun phone(phone: String?): Update = copy(phone = phone)

        fun dateOfBirth(dateOfBirth: String?): Update = copy(dateOfBirth = dateOfBirth)

        fun language(language: String): Update = copy(language = language)

        fun financeEmail(financeEmail: String?): Update = copy(financeEmail = financeEmail)

        fun acceptedGtcs(acceptedGtcs: AcceptedGtcs?): Update = copy(acceptedGtcs = acceptedGtcs)

        fun acceptedPp(acceptedPp: AcceptedPp?): Update = copy(acceptedPp = acceptedPp)
    }
}
