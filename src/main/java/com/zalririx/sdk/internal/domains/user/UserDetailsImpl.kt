/*
 * An immutable, serializable user record behind the UserDetails interface. Only id and language
 * are required, and every other field falls back to its default when absent. The accessors return
 * the stored fields. Each update method builds a new instance through copy and leaves the receiver
 * unchanged. The Contextual element types CommunityId and UserClientOption need serializers
 * registered in the format's serializers module, or encoding and decoding them fails at runtime.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.PhoneNumber
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserDetailsImpl(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val originalCommunity: String? = null,
    val additionalCommunityIds: List<@Contextual CommunityId>? = null,
    val phone: String? = null,
    val notificationPhone: String? = null,
    val dateOfBirth: String? = null,
    val language: String,
    val financeEmail: String? = null,
    val paymentMethodReminder: String? = null,
    val referralCode: String? = null,
    val defaultClassLevel: ClassLevel? = null,
    val account: String? = null,
    val clientOptions: Set<@Contextual UserClientOption>? = null,
    val acceptedGtcs: AcceptedGtcs? = null,
    val acceptedPp: AcceptedPp? = null,
    val email: String? = null,
    // The flags are always written, even when they hold their default value.
    @EncodeDefault val insolvent: Boolean = false,
    @EncodeDefault val blocked: Boolean = false,
    @EncodeDefault val archived: Boolean = false,
    val extIds: List<String>? = null,
) : UserDetails {

    /**
     * Neither property has a default value, so a caller building a Draft must pass both phone and
     * language, even if one of them is null.
     */
    @Serializable
    data class Draft(val phone: String?, val language: String?)

    override fun id(): String = id

    override fun firstName(): String? = firstName

    override fun lastName(): String? = lastName

    override fun originalCommunity(): String? = originalCommunity

    override fun additionalCommunityIds(): List<CommunityId>? = additionalCommunityIds

    override fun phone(): String? = phone

    override fun notificationPhone(): String? = notificationPhone

    override fun dateOfBirth(): String? = dateOfBirth

    override fun language(): String = language

    override fun financeEmail(): String? = financeEmail

    override fun paymentMethodReminder(): String? = paymentMethodReminder

    override fun referralCode(): String? = referralCode

    override fun defaultClassLevel(): ClassLevel? = defaultClassLevel

    override fun account(): String? = account

    override fun clientOptions(): Set<UserClientOption>? = clientOptions

    override fun acceptedGtcs(): AcceptedGtcs? = acceptedGtcs

    override fun acceptedPp(): AcceptedPp? = acceptedPp

    override fun email(): String? = email

    /**
     * The ten listed fields are replaced outright by the update's values, nulls included, so a
     * null clears a stored value rather than keeping it; for example, a stored phone with a null
     * update.phone yields a null phone. Fields outside Update, such as id, email, account, the
     * flags and extIds, carry over unchanged.
     */
    override fun applying(update: UserDetails.Update): UserDetails =
        copy(
            firstName = update.firstName,
            lastName = update.lastName,
            phone = update.phone,
            notificationPhone = update.notificationPhone,
            dateOfBirth = update.dateOfBirth,
            language = update.language,
            financeEmail = update.financeEmail,
            defaultClassLevel = update.defaultClassLevel,
            acceptedGtcs = update.acceptedGtcs,
            acceptedPp = update.acceptedPp
        )

    /**
     * Language is non-null, so unlike the other updaters this one cannot clear the field.
     */
    override fun withUpdatedLanguage(language: String): UserDetails =
        copy(language = language)

    /**
     * The birthDate argument lands in dateOfBirth, and any null argument clears its field.
     */
    override fun withUpdatedPersonalInfo(
        firstName: String?,
        lastName: String?,
        birthDate: String?
    ): UserDetails =
        copy(
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = birthDate
        )

    override fun withUpdatedFinancialEmail(financialEmail: String?): UserDetails =
        copy(financeEmail = financialEmail)

    /**
     * Only the PhoneNumber's value string is kept, and a null argument clears notificationPhone.
     */
    override fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber?): UserDetails =
        copy(notificationPhone = notificationPhoneNumber?.value)

    override fun withUpdatedDefaultClassLevel(classLevel: ClassLevel?): UserDetails =
        copy(defaultClassLevel = classLevel)

    /**
     * Both consents are always written together, so passing null for one clears it even when only
     * the other changes.
     */
    override fun withUpdatedAcceptedGtcsAndPp(
        acceptedGtcs: AcceptedGtcs?,
        acceptedPp: AcceptedPp?
    ): UserDetails =
        copy(acceptedGtcs = acceptedGtcs, acceptedPp = acceptedPp)
}
